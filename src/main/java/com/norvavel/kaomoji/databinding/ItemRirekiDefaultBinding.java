/*
 * Binds the item_rireki_default layout: a LinearLayout root with a category label and a text view
 * under R.id.text_default. Both inflate overloads end in bind. bind checks category first, then
 * text_default, and builds the holder with the root in both rootView and layout. One exception at
 * the end reports whichever lookup failed.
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

public final class ItemRirekiDefaultBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView category;
    /**
     * The same view as rootView; bind never looks it up as a child.
     */
    public final LinearLayout layout;
    public final TextView textDefault;

    private ItemRirekiDefaultBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView category,
                                     @NonNull LinearLayout layout,
                                     @NonNull TextView textDefault) {
        this.rootView = rootView;
        this.category = category;
        this.layout = layout;
        this.textDefault = textDefault;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRirekiDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRirekiDefaultBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_rireki_default, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRirekiDefaultBinding bind(@NonNull View view) {
        // Left at category when the first lookup fails, so the message names category.
        int id = R.id.category;
        TextView category = (TextView) view.findViewById(R.id.category);
        if (category != null) {
            // The root cast waits until category is found, so the missing-child report comes
            // before the type check.
            LinearLayout layout = (LinearLayout) view;
            TextView textDefault = (TextView) view.findViewById(R.id.text_default);
            if (textDefault != null) {
                return new ItemRirekiDefaultBinding(layout, category, layout, textDefault);
            }
            // Here the id is switched only after text_default has failed, unlike the siblings that
            // switch before the lookup. The outcome matches theirs: with category present, the
            // throw names text_default.
            id = R.id.text_default;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id))
        );
    }
}
