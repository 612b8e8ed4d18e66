/*
 * DiffUtil callback that compares two Item lists held by reference. An item keeps its identity
 * when both text and tag match, and its content is unchanged when the whole Item is equal.
 */
package com.norvavel.kaomoji.ui.ranks;

import androidx.recyclerview.widget.DiffUtil;

import com.norvavel.kaomoji.data.model.Item;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DiffUtilCallback extends DiffUtil.Callback {
    public DiffUtilCallback(List<Item> oldItems, List<Item> newItems) {
        Intrinsics.checkNotNullParameter(oldItems, "oldItems");
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Uses Item.equals, so any field that equals compares marks the row as changed.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the text-and-tag pair: the same text under two different tags counts as two
        // separate items.
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition).getText(), this.newItems.get(newItemPosition).getText()) && Intrinsics.areEqual(this.oldItems.get(oldItemPosition).getTag(), this.newItems.get(newItemPosition).getTag());
    }

    public int getNewListSize() {
        return this.newItems.size();
    }

    public int getOldListSize() {
        return this.oldItems.size();
    }

    private final List<Item> oldItems;
    private final List<Item> newItems;
}
