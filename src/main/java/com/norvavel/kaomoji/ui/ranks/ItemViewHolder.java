package com.norvavel.kaomoji.ui.ranks;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.data.model.Item;

import e.d0.d.j_2;

public final class ItemViewHolder extends RecyclerView.c0 implements View.OnClickListener {
    public ItemViewHolder(View root, ItemAdapter.Callback callback) {
        super(root);
        j_2.e(root, "root");
        j_2.e(callback, "callback");
        this.root = root;
        this.callback = callback;
        View view = root.findViewById(R.id.text);
        j_2.d(view, "root.findViewById(R.id.text)");
        this.text = (CustomTextView)view;
        view = root.findViewById(R.id.category);
        j_2.d(view, "root.findViewById(R.id.category)");
        this.tag = (TextView)view;
        // Only root gets this listener, which is why onClick rejects any other view.
        this.root.setOnClickListener((View.OnClickListener)this);
    }

    public void onClick(View view) {
        j_2.e(view, "view");
        if (j_2.a(view, this.root)) {
            ItemAdapter.Callback callback = this.callback;
            Item item = this.item;
            // item is null until setItem has run, so a click before the first bind does not reach
            // the callback.
            j_2.c(item);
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
        j_2.e(item, "item");
        this.item = item;
        // CustomTextView shows the text one line per view, while getText still returns the full
        // string.
        this.text.setText(item.getText());
        TextView tag = this.tag;
        j_2.d(tag, "tag");
        tag.setText(item.getTag());
    }
}
