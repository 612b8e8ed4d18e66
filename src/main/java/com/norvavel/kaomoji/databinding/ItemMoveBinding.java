/*
 * Gives typed access to the item_move layout: its root LinearLayout and the text child under
 * R.id.text. The inflate overloads inflate without attaching, optionally add the view to the
 * parent, then hand off to bind, which validates the child and builds the holder. getRoot and
 * layout expose the same view.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemMoveBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Holds the same reference as rootView; bind passes the root twice.
     */
    public final LinearLayout layout;
    public final TextView text;

    private ItemMoveBinding(@NonNull LinearLayout rootView,
                            @NonNull LinearLayout layout,
                            @NonNull TextView text) {
        this.rootView = rootView;
        this.layout = layout;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemMoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoveBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // attachToRoot is false, so the inflater only borrows the parent's layout params, and
        // adding to the parent is done explicitly just after.
        View view = inflater.inflate(R.layout.item_move, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMoveBinding bind(@NonNull View view) {
        LinearLayout layout = (LinearLayout) view;
        TextView text = (TextView) view.findViewById(R.id.text);
        // A missing text child fails fast with its resource name, so a layout edit that drops or
        // renames the id shows up when the view is bound, not later in use.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.text)));
        }
        return new ItemMoveBinding(layout, layout, text);
    }
}
