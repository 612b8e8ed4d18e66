/*
 * Gives typed access to the recycler view and the custom swipe-refresh layout in the view_category
 * layout. inflate adds the layout's views to a non-null parent and then binds that parent, so the
 * binding root is the caller's container rather than a new view. bind checks each required view in
 * turn and stops at the first one missing.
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

public final class ViewCategoryBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView recyclerView;

  public final ScrollChildSwipeRefreshLayout swipeLayout;

  private ViewCategoryBinding(View rootView, RecyclerView recyclerView,
      ScrollChildSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Because id is reassigned here, a failure on this lookup makes the error name swipe_layout,
      // not recycler_view.
      id = R.id.swipe_layout;
      ScrollChildSwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new ViewCategoryBinding(rootView, recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this inflate overload attaches the new views to parent, which is why
    // bind is given parent itself.
    inflater.inflate(R.layout.view_category, parent);
    return bind(parent);
  }
}
