package com.norvavel.kaomoji.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.ColumnCalculator;
import com.norvavel.kaomoji.util.TextResolver;

import java.util.List;

/**
 * The caller's list is stored as given, so addItem also changes that list.
 */
public class PadRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<KaomojiItem> items;
    private int columnCount = 0;
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates ButtonViewHolder.
        bindButtonViewHolder((PadRecyclerViewAdapter$ButtonViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createButtonViewHolder(parent, viewType);
    }

    public PadRecyclerViewAdapter(Context context, List<KaomojiItem> items) {
        this.context = context;
        this.items = items;
        columnCount = ColumnCalculator.getColumnCount(context);
    }

    public PadRecyclerViewAdapter$ButtonViewHolder createButtonViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_button, parent, false);
        PadRecyclerViewAdapter$ButtonViewHolder viewHolder = new PadRecyclerViewAdapter$ButtonViewHolder(v);
        return viewHolder;
    }

    public void bindButtonViewHolder(PadRecyclerViewAdapter$ButtonViewHolder holder, final int position) {
        holder.name.setText(TextResolver.resolve(context, items.get(position).nameResId));
        holder.emoji.setText(items.get(position).emoji);
        // The position is tagged on the button so a click can find its item. Appends never shift
        // existing positions.
        holder.button.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void addItem(KaomojiItem item) {
        // The list must accept add, so a fixed-size list would throw here.
        items.add(item);
        // The new item is always last, so only that one position is announced.
        notifyItemInserted(items.size() - 1);
    }
}
