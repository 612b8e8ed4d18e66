/*
 * Row holder for the ranked list. It finds a CustomTextView for the text and a TextView for the
 * category tag, and listens for clicks on its own root view. setItem stores the Item and shows it,
 * and a later click on the root hands that stored Item to the adapter's Callback.
 */
package com.norvavel.kaomoji.ui.ranks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Item;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ItemViewHolder(View root, ItemAdapter.Callback callback) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.root = root;
        this.callback = callback;
        // The layout's R.id.text must be a CustomTextView, or this cast throws ClassCastException.
        View view = root.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.text)");
        this.text = (CustomTextView)view;
        view = root.findViewById(R.id.category);
        Intrinsics.checkNotNullExpressionValue(view, "root.findViewById(R.id.category)");
        this.tag = (TextView)view;
        this.root.setOnClickListener(this);
    }

    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the root is registered with this listener, so any other view reaching here throws.
        if (Intrinsics.areEqual(view, this.root)) {
            ItemAdapter.Callback callback = this.callback;
            Item item = this.item;
            // Throws if the row is clicked before setItem has run.
            Intrinsics.checkNotNull(item);
            callback.onItemClicked(view, item);
        } else {
            throw new IllegalArgumentException("wrong view clicked!");
        }
    }

    private final View root;
    private final ItemAdapter.Callback callback;

    private Item item;
    private final CustomTextView text;
    private final TextView tag;

    public final void setItem(Item item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        // CustomTextView splits the text into lines and shows at most ten of them.
        this.text.setText(item.getText());
        TextView tag = this.tag;
        Intrinsics.checkNotNullExpressionValue(tag, "tag");
        tag.setText(item.getTag());
    }
}
