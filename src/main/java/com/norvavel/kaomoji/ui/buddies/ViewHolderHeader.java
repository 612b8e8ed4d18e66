package com.norvavel.kaomoji.ui.buddies;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.a;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.databinding.ItemBuddyHeaderBinding;
import com.norvavel.kaomoji.util.TimestampUtils;
import com.squareup.picasso.e_2;
import com.squareup.picasso.t;
import com.squareup.picasso.x;

import e.d0.d.j_2;

public final class ViewHolderHeader extends RecyclerView.c0 {

    private final ItemBuddyHeaderBinding binding;

    public ViewHolderHeader(final ItemBuddyHeaderBinding binding, final OnPartsListener listener) {
        super(binding.getRoot());
        j_2.e(binding, "binding");
        j_2.e(listener, "listener");

        this.binding = binding;

        binding.buttonAdd.setOnClickListener(new View.OnClickListener() {

            public final void onClick(View view) {
                // Sends the layout position. The listener must map it back to an item itself.
                listener.onClickButton(ViewHolderHeader.this.getLayoutPosition());
            }
        });
    }

    public final ItemBuddyHeaderBinding getBinding() {
        return this.binding;
    }

    public final void bind(BuddiesAdapter.Header item) {
        j_2.e(item, "item");
        TextView name = binding.name;
        j_2.d(name, "name");
        name.setText(item.getName());
        TextView time = binding.time;
        j_2.d(time, "time");
        time.setText(TimestampUtils.formatDateTimeByDateUtils(item.getTime()));
        final ImageView icon = binding.icon;
        t picasso = t.h();
        // An empty icon URL gets a grey-tinted placeholder and no network request.
        if (item.getIcon().length() == 0) {
            LinearLayout root = binding.getRoot();
            j_2.d(root, "this.root");
            icon.setColorFilter(a.d(root.getContext(), R.color.md_grey_400));
            picasso.j(R.drawable.ic_account_box_black).g(icon);
        } else {
            x request = picasso.l(item.getIcon());
            request.d(R.drawable.ic_account_box_black);
            request.h(icon, new e_2() {
                public void onSuccess() {
                    ImageView it = icon;
                    j_2.d(it, "it");
                    // Clears the tint, because a recycled holder may still carry the grey tint
                    // from an earlier empty or failed item.
                    it.setColorFilter(null);
                }

                public void onError(Exception e) {
                    ImageView view = icon;
                    ItemBuddyHeaderBinding headerBinding = ViewHolderHeader.this.getBinding();
                    LinearLayout root = headerBinding.getRoot();
                    j_2.d(root, "binding.root");
                    // On a failed load the grey tint is applied, so the fallback looks the same as
                    // the empty-icon case.
                    view.setColorFilter(a.d(root.getContext(), R.color.md_grey_400));
                }
            });
        }
    }

    public interface OnPartsListener {

        void onClickButton(int position);
    }
}
