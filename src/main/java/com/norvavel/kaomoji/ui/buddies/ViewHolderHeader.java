/*
 * Row holder for a buddy header: it shows the name, a formatted time and an avatar loaded with
 * Picasso, and reports taps on its add button by position. The listener is fixed at construction,
 * but bind runs again for each item a recycled row shows. For that reason each bind path sets the
 * icon's tint itself and does not rely on what an earlier bind left behind.
 */
package com.norvavel.kaomoji.ui.buddies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.databinding.ItemBuddyHeaderBinding;
import com.norvavel.kaomoji.util.TimestampUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHolderHeader extends RecyclerView.ViewHolder {

    private final ItemBuddyHeaderBinding binding;

    public ViewHolderHeader(final ItemBuddyHeaderBinding binding, final OnPartsListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.binding = binding;

        // The position is read at tap time, so it points to the item the row shows now.
        binding.buttonAdd.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                listener.onClickButton(ViewHolderHeader.this.getLayoutPosition());
            }
        });
    }

    public final ItemBuddyHeaderBinding getBinding() {
        return this.binding;
    }

    public final void bind(BuddiesAdapter.Header item) {
        Intrinsics.checkNotNullParameter(item, "item");
        TextView name = binding.name;
        Intrinsics.checkNotNullExpressionValue(name, "name");
        name.setText(item.getName());
        TextView time = binding.time;
        Intrinsics.checkNotNullExpressionValue(time, "time");
        time.setText(TimestampUtils.formatDateTimeByDateUtils(item.getTime()));
        // Captured for the Picasso callbacks, which run later on the main thread.
        final ImageView icon = binding.icon;
        Picasso picasso = Picasso.get();
        // An empty icon URL skips the network and shows the default avatar tinted grey.
        if (item.getIcon().length() == 0) {
            LinearLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "this.root");
            icon.setColorFilter(ContextCompat.getColor(root.getContext(), R.color.md_grey_400));
            picasso.load(R.drawable.ic_account_box_black).into(icon);
        } else {
            // On a failed load Picasso shows the default avatar and onError tints it grey, as in
            // the empty case; on success the tint left by an earlier bind is removed.
            RequestCreator request = picasso.load(item.getIcon());
            request.error(R.drawable.ic_account_box_black);
            request.into(icon, new Callback() {
                public void onSuccess() {
                    ImageView it = icon;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    it.setColorFilter(null);
                }

                public void onError(Exception e) {
                    ImageView view = icon;
                    ItemBuddyHeaderBinding headerBinding = ViewHolderHeader.this.getBinding();
                    LinearLayout root = headerBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    view.setColorFilter(ContextCompat.getColor(root.getContext(), R.color.md_grey_400));
                }
            });
        }
    }

    /**
     * Receives header button taps as adapter positions.
     */
    public interface OnPartsListener {

        void onClickButton(int position);
    }
}
