/*
 * Binds the pager_item layout: a ScrollChildSwipeRefreshLayout root holding a RecyclerView under
 * R.id.recycler_view. inflate creates the view, adds it to the parent only on request, and passes
 * it to bind. bind checks the list before casting the root, then builds the holder with the root
 * in both rootView and swipeLayout.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.ScrollChildSwipeRefreshLayout;

public final class PagerItemBinding implements ViewBinding {
    private final ScrollChildSwipeRefreshLayout rootView;

    /**
     * The only child that is looked up; the lookup covers the whole subtree of the root.
     */
    public final RecyclerView recyclerView;
    /**
     * The same object as rootView, so refresh state set through either reference affects the same
     * view.
     */
    public final ScrollChildSwipeRefreshLayout swipeLayout;

    private PagerItemBinding(@NonNull ScrollChildSwipeRefreshLayout rootView,
                             @NonNull RecyclerView recyclerView,
                             @NonNull ScrollChildSwipeRefreshLayout swipeLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    @Override
    public ScrollChildSwipeRefreshLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent is passed with attach false, which keeps its layout params while addView
        // below handles attachment.
        View view = inflater.inflate(R.layout.pager_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PagerItemBinding bind(@NonNull View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A missing list throws with the resource name of recycler_view, and the root cast is
        // never reached.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.recycler_view))
            );
        }
        // Cast after the check, so a wrong root type shows up only once the list is known to be
        // present.
        ScrollChildSwipeRefreshLayout swipeLayout = (ScrollChildSwipeRefreshLayout) view;
        return new PagerItemBinding(swipeLayout, recyclerView, swipeLayout);
    }
}
