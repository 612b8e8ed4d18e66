/*
 * Binds the item_rireki_aa layout: a LinearLayout root with a category label, a NoScrollView under
 * R.id.scroll_view and a text view under R.id.text_default. The inflate overloads hand the new
 * view to bind. bind walks the three lookups in a fixed order, moving a tracking id forward before
 * each one, so the single exception at the end names the first view that was not found. Only when
 * all three exist does it build the holder, with the root supplied both as rootView and as layout.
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

public final class ItemRirekiAaBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView category;
    /**
     * The same object as rootView, not a separate child.
     */
    public final LinearLayout layout;
    /**
     * Custom scroll container looked up by id; the cast fails if the layout puts another view type
     * under R.id.scroll_view.
     */
    public final NoScrollView scrollView;
    public final TextView textDefault;

    private ItemRirekiAaBinding(@NonNull LinearLayout rootView,
                                @NonNull TextView category,
                                @NonNull LinearLayout layout,
                                @NonNull NoScrollView scrollView,
                                @NonNull TextView textDefault) {
        this.rootView = rootView;
        this.category = category;
        this.layout = layout;
        this.scrollView = scrollView;
        this.textDefault = textDefault;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRirekiAaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRirekiAaBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_rireki_aa, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRirekiAaBinding bind(@NonNull View view) {
        // Trace: category found and scroll_view missing means id has already moved to
        // R.id.scroll_view by the time of the throw, so the message names scroll_view.
        int id = R.id.category;
        TextView category = (TextView) view.findViewById(R.id.category);
        if (category != null) {
            // The root cast sits inside the success branch, so a missing category is reported
            // before the root type is checked.
            LinearLayout layout = (LinearLayout) view;
            id = R.id.scroll_view;
            NoScrollView scrollView = (NoScrollView) view.findViewById(R.id.scroll_view);
            if (scrollView != null) {
                // Advanced before the lookup so that a null textDefault leaves this id for the
                // message.
                id = R.id.text_default;
                TextView textDefault = (TextView) view.findViewById(R.id.text_default);
                if (textDefault != null) {
                    // The root is passed twice, filling both rootView and layout.
                    return new ItemRirekiAaBinding(layout, category, layout, scrollView, textDefault);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id))
        );
    }
}
