/*
 * RecyclerView adapter that inflates item_ranks rows into ItemViewHolders and binds each row from
 * the items list by position. Every holder gets the same Callback for click handling. updateItems
 * or setItems only swap the list reference, so the view learns of the change only through a
 * separate notify or diff dispatch, for example one computed with DiffUtilCallback.
 */
package com.norvavel.kaomoji.ui.ranks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Item;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {
    public final void setItems(List<Item> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.items = value;
    }
    public ItemAdapter(LayoutInflater inflater, Callback callback) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.inflater = inflater;
        this.callback = callback;
        this.items = kotlin.collections.CollectionsKt.emptyList();
    }
    public final List<Item> getItems() {
        return this.items;
    }

    public final void updateItems(List<Item> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        // Logs the new size only; no notify call is made here.
        Timber.d("updated items " + this.items.size());
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = this.inflater.inflate(R.layout.item_ranks, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ItemViewHolder(view, this.callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both raw overrides cast to ItemViewHolder, which holds because onCreateViewHolder
        // creates no other holder type; a different holder type here would throw
        // ClassCastException.
        this.onBindViewHolder((ItemViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        this.onBindViewHolder((ItemViewHolder)holder, position, payloads);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Rebinding replaces both the stored Item and the displayed text and tag, so a recycled
        // holder shows no leftover content.
        holder.setItem(this.items.get(position));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(ItemViewHolder holder, int position, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // A full rebind happens only when payloads is empty. With payloads, for example from a
        // partial change notification, this method leaves the row as it is.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        }

    }
    public interface Callback {
        void onItemClicked(View view, Item item);
    }

    /**
     * Starts as an empty list, so getItemCount is 0 until the first update.
     */
    private List<Item> items;
    private final LayoutInflater inflater;
    private final Callback callback;

}
