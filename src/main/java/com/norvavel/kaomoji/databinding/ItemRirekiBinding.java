/*
 * Binds the item_rireki layout: a LinearLayout root holding a category label, a NoScrollView and a
 * text view under R.id.text. inflate builds the view without attaching, adds it to the parent only
 * on request, then calls bind. bind checks category, scroll_view and text in that order. It
 * updates a tracking id ahead of each lookup, so the one throw names the first missing view. The
 * root fills both rootView and layout.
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
import com.norvavel.kaomoji.ui.main.NoScrollView;

public final class ItemRirekiBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView category;
    /**
     * Shares its reference with rootView; the layout's root is itself the LinearLayout.
     */
    public final LinearLayout layout;
    public final NoScrollView scrollView;
    public final TextView text;

    private ItemRirekiBinding(@NonNull LinearLayout rootView,
                              @NonNull TextView category,
                              @NonNull LinearLayout layout,
                              @NonNull NoScrollView scrollView,
                              @NonNull TextView text) {
        this.rootView = rootView;
        this.category = category;
        this.layout = layout;
        this.scrollView = scrollView;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRirekiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRirekiBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // With attachToParent true the parent must be non-null, because it is dereferenced just
        // below.
        View view = inflater.inflate(R.layout.item_rireki, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRirekiBinding bind(@NonNull View view) {
        // Starts at category; if the first lookup fails the throw reports category directly.
        int id = R.id.category;
        TextView category = (TextView) view.findViewById(R.id.category);
        if (category != null) {
            LinearLayout layout = (LinearLayout) view;
            id = R.id.scroll_view;
            NoScrollView scrollView = (NoScrollView) view.findViewById(R.id.scroll_view);
            if (scrollView != null) {
                // Moved before the lookup so that a failure here reports text instead of
                // scroll_view.
                id = R.id.text;
                TextView text = (TextView) view.findViewById(R.id.text);
                if (text != null) {
                    // Reached only when all three lookups succeed, which means no field of the
                    // holder is null.
                    return new ItemRirekiBinding(layout, category, layout, scrollView, text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id))
        );
    }
}
