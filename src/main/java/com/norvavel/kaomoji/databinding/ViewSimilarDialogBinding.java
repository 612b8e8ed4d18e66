/*
 * Gives typed access to the recycler view and custom swipe-refresh layout of the
 * view_similar_dialog layout. inflate needs a non-null parent, inflates the layout into it and
 * binds that parent, so the parent becomes the root.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.ScrollChildSwipeRefreshLayout;

import java.util.Objects;

public final class ViewSimilarDialogBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView recyclerView;

  public final ScrollChildSwipeRefreshLayout swipeLayout;

  private ViewSimilarDialogBinding(View rootView, RecyclerView recyclerView,
      ScrollChildSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewSimilarDialogBinding bind(View rootView) {
    int id;
    // Each check breaks out with id still set to the lookup that failed; if recycler_view is found
    // but swipe_layout is not, the message names swipe_layout.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      ScrollChildSwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new ViewSimilarDialogBinding(rootView, recyclerView, swipeLayout);
    }
    // Only reached through a break, never after a successful return; the resource name makes the
    // message show the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewSimilarDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_similar_dialog, parent);
    // bind receives parent, not a new root, because the two-argument inflate placed the layout's
    // views inside parent.
    return bind(parent);
  }
}
