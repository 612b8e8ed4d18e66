/*
 * Feeds a RecyclerView with one button per category Item. Each button shows the item's text and
 * its tag translated for the user, and tapping it asks the presenter to move to that button's
 * adapter position. The adapter owns its item list, which changes only through addItem, removeItem
 * and updateItems. Each of these sends the matching RecyclerView notification, so the list and the
 * view stay in step.
 */
package com.norvavel.kaomoji.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.databinding.ItemCircleButtonBinding;
import com.norvavel.kaomoji.util.TranslateUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ButtonViewHolder> {

    @NonNull
    private final KaomojiContract.Presenter presenter;

    private final List<Item> items;
    private int currentTagPosition;
    private int lastPosition;

    /**
     * Set from the parent each time a holder is created, so it stays null until the first
     * onCreateViewHolder call.
     */
    private Context context;

    public CategoryGridAdapter(@NonNull KaomojiContract.Presenter presenter) {
        super();
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        this.presenter = presenter;
        this.items = new ArrayList<>();
    }

    public final void addItem(Item item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.items.add(item);
        // The new item is always last, so its index is size - 1 after the add; adding to a list of
        // 3 items notifies position 3.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public final KaomojiContract.Presenter getPresenter() {
        return this.presenter;
    }

    public final void removeItem(int position) {
        // Removing before notifying lets RecyclerView shift the later rows up by one. An
        // out-of-range position throws from List.remove before any notification is sent.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public final void updateItems(@NonNull List<Item> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
        // A whole-list replacement reports no per-row changes, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ButtonViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View holderView = holder.itemView;

        TextView tv = holderView.findViewById(R.id.emoji);
        tv.setText(items.get(position).getText());

        tv = holderView.findViewById(R.id.name);
        tv.setText(TranslateUtilsKt.translateForUser(items.get(position).getTag()));

        final LinearLayout layout = holderView.findViewById(R.id.category_button);
        layout.setTag(position);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than when the row was bound,
                // so it stays correct after rows above are inserted or removed. It can be
                // RecyclerView.NO_POSITION (-1) while the holder is being removed.
                getPresenter().movePage(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        context = parent.getContext();
        ItemCircleButtonBinding binding = ItemCircleButtonBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        return new ButtonViewHolder(binding);
    }

    public static final class ButtonViewHolder extends RecyclerView.ViewHolder {

        public ButtonViewHolder(ItemCircleButtonBinding binding) {
            // The binding is not stored: onBindViewHolder looks up the child views on itemView
            // with findViewById.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }
}
