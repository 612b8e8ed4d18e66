/*
 * Binds the item_ranks layout: a CardView root holding a category text view and a CustomTextView
 * under R.id.text. The inflate overloads delegate to bind, which looks up the two children in
 * order and tracks which one it was seeking. That way a single throw at the end can name whichever
 * view was missing first.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.ranks.CustomTextView;

public final class ItemRanksBinding implements ViewBinding {
    private final CardView rootView;

    public final AppCompatTextView category;
    /**
     * A custom view type; the cast at lookup fails if the layout declares a plain TextView under
     * this id.
     */
    public final CustomTextView text;

    private ItemRanksBinding(@NonNull CardView rootView,
                             @NonNull AppCompatTextView category,
                             @NonNull CustomTextView text) {
        this.rootView = rootView;
        this.category = category;
        this.text = text;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRanksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRanksBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_ranks, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRanksBinding bind(@NonNull View view) {
        // id follows the lookup in progress. If category is missing the message names category; if
        // category exists but text is missing, id has been moved to R.id.text.
        int id = R.id.category;
        AppCompatTextView category = (AppCompatTextView) view.findViewById(R.id.category);
        if (category != null) {
            id = R.id.text;
            CustomTextView text = (CustomTextView) view.findViewById(R.id.text);
            if (text != null) {
                // The root is cast to CardView only once both children are found.
                return new ItemRanksBinding((CardView) view, category, text);
            }
        }
        // Reached on either failed lookup; getResourceName turns the tracked id into its readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id))
        );
    }
}
