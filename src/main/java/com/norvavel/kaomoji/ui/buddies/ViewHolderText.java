/*
 * Row holder for a single buddy text: bind shows the text, and a tap anywhere on the row reports
 * the row's position to the listener.
 */
package com.norvavel.kaomoji.ui.buddies;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.databinding.ItemBuddyTextBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderText extends RecyclerView.ViewHolder {

    private final ItemBuddyTextBinding binding;

    public ViewHolderText(final ItemBuddyTextBinding binding, final OnPartsListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.binding = binding;

        // The whole row is the click target, not an inner button.
        this.itemView.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                // Read at tap time, so it stays correct after items move.
                listener.onClickItem(ViewHolderText.this.getLayoutPosition());
            }
        });
    }

    public final ItemBuddyTextBinding getBinding() {
        return this.binding;
    }

    public final void bind(BuddiesAdapter.Text item) {
        Intrinsics.checkNotNullParameter(item, "item");
        TextView text = binding.text;
        Intrinsics.checkNotNullExpressionValue(text, "text");
        text.setText(item.getText());
    }

    public interface OnPartsListener {

        void onClickItem(int position);
    }
}
