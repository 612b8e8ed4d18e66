/*
 * Gives typed access to the recycler view in the view_buddies layout. The layout is inflated
 * directly into a caller-supplied parent, and that parent becomes the binding root. Both inflate
 * and bind end in a lookup by id that throws if the view is absent.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

import java.util.Objects;

public final class ViewBuddiesBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView recyclerView;

  private ViewBuddiesBinding(View rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewBuddiesBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block can name it in the error.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewBuddiesBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewBuddiesBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_buddies, parent);
    return bind(parent);
  }
}
