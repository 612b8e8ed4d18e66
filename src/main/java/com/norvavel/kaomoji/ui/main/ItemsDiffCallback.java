/*
 * Tells DiffUtil how an old and a new list of Items differ. Two entries are the same item when
 * their texts are equal, and their contents are unchanged when the whole Item objects are equal. A
 * null list counts as size 0.
 */
package com.norvavel.kaomoji.ui.main;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.norvavel.kaomoji.data.model.Item;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemsDiffCallback extends DiffUtil.Callback {

    private final List<Item> newItems;

    private final List<Item> oldItems;

    public ItemsDiffCallback(List<Item> oldItems, List<Item> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Text is the identity, so an Item whose other fields change but whose text stays the same
        // is reported as changed, not as removed and inserted.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition).getText(), newItems.get(newItemPosition).getText());
    }

    @Override
    @Nullable
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default payload is null, so changed rows are rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

    @Override
    public int getNewListSize() {
        return newItems != null ? newItems.size() : 0;
    }

    @Override
    public int getOldListSize() {
        return oldItems != null ? oldItems.size() : 0;
    }
}
