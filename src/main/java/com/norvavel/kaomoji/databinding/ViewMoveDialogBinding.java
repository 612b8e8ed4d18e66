/*
 * Gives typed access to the edit text, recycler view and custom swipe-refresh layout of the
 * view_move_dialog layout. inflate requires a parent, adds the layout's views to it and binds the
 * parent, so getRoot returns that parent. bind looks the views up in declaration order and throws
 * on the first absent one.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.ScrollChildSwipeRefreshLayout;

import java.util.Objects;

public final class ViewMoveDialogBinding implements ViewBinding {
  private final View rootView;

  public final EditText editText;

  public final RecyclerView recyclerView;

  public final ScrollChildSwipeRefreshLayout swipeLayout;

  private ViewMoveDialogBinding(View rootView, EditText editText, RecyclerView recyclerView,
      ScrollChildSwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewMoveDialogBinding bind(View rootView) {
    int id;
    // The label gives one shared failure path, and id is set before each lookup so the exception
    // names exactly the missing view, for example swipe_layout when the first two lookups succeed.
    missingId: {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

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

      return new ViewMoveDialogBinding(rootView, editText, recyclerView, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewMoveDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the views to parent and returns parent,
    // which is why its result is ignored.
    inflater.inflate(R.layout.view_move_dialog, parent);
    return bind(parent);
  }
}
