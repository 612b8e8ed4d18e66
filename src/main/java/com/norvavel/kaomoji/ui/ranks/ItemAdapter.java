package com.norvavel.kaomoji.ui.ranks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Item;

import e.d0.d.j_2;

import j.a.a;

import java.util.List;

public final class ItemAdapter extends RecyclerView.g_2 {
    public final void setItems(List<Item> value) {
        j_2.e(value, "<set-?>");
        this.items = value;
    }
    public ItemAdapter(LayoutInflater inflater, Callback callback) {
        j_2.e(inflater, "inflater");
        j_2.e(callback, "callback");
        this.inflater = inflater;
        this.callback = callback;
        this.items = e.y.j_2.g();
    }
    public final List<Item> getItems() {
        return this.items;
    }

    public final void updateItems(List<Item> items) {
        j_2.e(items, "items");
        // Swaps the list without raising any change notification, so the caller must tell the view
        // what changed. The list is kept by reference, not copied.
        this.items = items;
        a.a("updated items " + this.items.size());
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        j_2.e(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = this.inflater.inflate(R.layout.item_ranks, parent, false);
        j_2.d(view, "view");
        return new ItemViewHolder(view, this.callback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.c0 holder, int position) {
        // The cast means any holder other than ItemViewHolder throws ClassCastException here.
        this.onBindViewHolder((ItemViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.c0 holder, int position, List payloads) {
        this.onBindViewHolder((ItemViewHolder)holder, position, payloads);
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        j_2.e(holder, "holder");
        holder.setItem((Item)this.items.get(position));
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(ItemViewHolder holder, int position, List<? extends Object> payloads) {
        j_2.e(holder, "holder");
        j_2.e(payloads, "payloads");
        // A bind with a non-empty payload does nothing, so the row keeps its previous content.
        if (payloads.isEmpty()) {
            this.onBindViewHolder((ItemViewHolder)holder, position);
        }

    }
    public interface Callback {
        void onItemClicked(View view, Item item);
    }

    private List<Item> items;
    private final LayoutInflater inflater;
    private final Callback callback;

}
