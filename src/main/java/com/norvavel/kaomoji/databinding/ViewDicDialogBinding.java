/*
 * Gives typed access to the edit text, recycler view and custom swipe-refresh layout of the
 * view_dic_dialog layout. The layout is inflated into a required parent, which then becomes the
 * binding root. bind resolves each view by id in a fixed order and throws on the first one not
 * found.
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

public final class ViewDicDialogBinding implements ViewBinding {
  private final View rootView;

  public final EditText editText;

  public final RecyclerView recyclerView;

  public final ScrollChildSwipeRefreshLayout swipeLayout;

  private ViewDicDialogBinding(View rootView, EditText editText, RecyclerView recyclerView,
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

  public static ViewDicDialogBinding bind(View rootView) {
    int id;
    // Each failed check breaks out of this labelled block and leaves id on the view that could not
    // be found; for example, if edit_text is present but recycler_view is not, id is
    // R.id.recycler_view when the exception is built.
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

      return new ViewDicDialogBinding(rootView, editText, recyclerView, swipeLayout);
    }
    // getResourceName turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewDicDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_dic_dialog, parent);
    return bind(parent);
  }
}
