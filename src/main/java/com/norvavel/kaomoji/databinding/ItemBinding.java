/*
 * Binds the item layout: the root LinearLayout plus a NoScrollView and a TextView found by ID.
 * inflate creates the tree and passes its root to bind. bind returns a binding only when both
 * children exist, and otherwise throws NullPointerException naming the first missing ID;
 * scroll_view is checked before text.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.main.NoScrollView;

public final class ItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layout;

  public final NoScrollView scrollView;

  public final TextView text;

  private ItemBinding(LinearLayout rootView, LinearLayout layout,
      NoScrollView scrollView, TextView text) {
    this.rootView = rootView;
    this.layout = layout;
    this.scrollView = scrollView;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root and not parent. Attachment,
    // when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBinding bind(View rootView) {
    int id;
    missingId: {
      // layout and rootView end up as the same object. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NoScrollView scrollView = (NoScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, layout, scrollView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
