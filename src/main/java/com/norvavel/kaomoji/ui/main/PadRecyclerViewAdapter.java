/*
 * Shows a list of KaomojiItem entries as round buttons, each with the item's emoji and its
 * resolved name, using a single view type. The list is kept by reference, so addItem appends to
 * the caller's list and reports the insertion at its end.
 */
package com.norvavel.kaomoji.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.ColumnCalculator;
import com.norvavel.kaomoji.util.TextResolver;

import java.util.List;

public class PadRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<KaomojiItem> items;
    private int columnCount = 0;
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createButtonViewHolder is the only place holders are made here.
        bindButtonViewHolder((ButtonViewHolder) viewHolder, position);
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

    public ButtonViewHolder createButtonViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_button, parent, false);
        ButtonViewHolder viewHolder = new ButtonViewHolder(v);
        return viewHolder;
    }

    /**
     * Fills the texts from the item at this position and stores the position as the button's tag,
     * so code holding the button can map it back to an item.
     */
    public void bindButtonViewHolder(ButtonViewHolder holder, final int position) {
        holder.name.setText(TextResolver.resolve(context, items.get(position).nameResId));
        holder.emoji.setText(items.get(position).emoji);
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
        items.add(item);
        // A list of 3 items grows to 4, and index 3 is reported as inserted.
        notifyItemInserted(items.size() - 1);
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.emoji) TextView emoji;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.category_button) LinearLayout button;

        /**
         * ButterKnife fills the three annotated fields from v while the holder is built.
         */
        public ButtonViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
