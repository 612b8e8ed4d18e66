package com.norvavel.kaomoji.ui.ranks.suggestion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;

import kotlin.jvm.internal.Intrinsics;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final View root;
    /**
     * Stays null until setItem runs. A click before binding fails the null check in onClick.
     */
    private String item;
    private final TextView text;
    private final SuggestionAdapter.Callback callback;

    public SuggestionViewHolder(@NonNull View root, @NonNull SuggestionAdapter.Callback callback) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.root = root;
        this.callback = callback;
        this.text = root.findViewById(R.id.text);
        this.root.setOnClickListener(this);
    }

    @Override
    public void onClick(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Only the root is registered with this listener. Any other view passed in throws.
        if (Intrinsics.areEqual(view, root)) {
            String clicked = item;
            Intrinsics.checkNotNull(clicked);
            callback.onItemClicked(view, clicked);
        } else {
            throw new IllegalArgumentException("wrong view clicked!");
        }
    }

    public final void setItem(@NonNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        this.item = s;
        TextView tv = this.text;
        Intrinsics.checkNotNullExpressionValue(tv, "text");
        tv.setText(s);
    }
}
