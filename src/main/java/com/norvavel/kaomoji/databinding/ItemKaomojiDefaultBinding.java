/*
 * Wraps the item_kaomoji_default layout so callers get its root LinearLayout and its text child as
 * typed fields instead of repeated lookups. Both inflate overloads funnel into bind, which does
 * the one child lookup and builds an immutable holder. The one-argument form inflates with no
 * parent and never attaches.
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

public final class ItemKaomojiDefaultBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as layout, because the layout's root is itself
     * the LinearLayout.
     */
    private final LinearLayout rootView;

    public final LinearLayout layout;
    public final TextView text;

    private ItemKaomojiDefaultBinding(LinearLayout linearLayout,
                                      LinearLayout linearLayout2,
                                      TextView textView) {
        this.rootView = linearLayout;
        this.layout = linearLayout2;
        this.text = textView;
    }

    @NonNull
    public static ItemKaomojiDefaultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemKaomojiDefaultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so its layout params apply, and attachment is left to the
        // branch below; z true therefore needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_kaomoji_default, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemKaomojiDefaultBinding bind(@NonNull View view) {
        // The root is cast before the lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if text exists.
        LinearLayout linearLayout = (LinearLayout) view;
        TextView textView = (TextView) view.findViewById(R.id.text);
        if (textView != null) {
            return new ItemKaomojiDefaultBinding(linearLayout, linearLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.text)));
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
