/*
 * Attaches the view_ads layout into a caller-supplied parent and binds against that parent. The
 * parent is therefore the root and the RecyclerView is found inside it. Unlike the other bindings,
 * there is no parentless inflate and no option to skip attaching.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

import java.util.Objects;

public final class ViewAdsBinding implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever parent was passed in, not a view created from
     * the layout.
     */
    private final View rootView;

    public final RecyclerView recyclerView;

    private ViewAdsBinding(@NonNull View rootView,
                           @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewAdsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate adds the inflated views to parent, so the lookup in bind
        // searches the parent's subtree.
        inflater.inflate(R.layout.view_ads, parent);
        // Binds the parent rather than the inflated view, so getRoot returns the caller's parent.
        return bind(parent);
    }

    @NonNull
    public static ViewAdsBinding bind(@NonNull View view) {
        // Searches all of view's descendants; any RecyclerView under recycler_view already inside
        // the parent can satisfy this lookup.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.recycler_view))
            );
        }
        return new ViewAdsBinding(view, recyclerView);
    }
}
