/*
 * Binds the item_buddy_text layout, whose LinearLayout root holds a NoScrollView and a TextView.
 * inflate builds the tree, optionally attaches it, and then calls bind. bind resolves scroll_view
 * and then text, returning the binding or throwing NullPointerException with the resource name of
 * the first missing ID.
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

public final class ItemBuddyTextBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layout;

  public final NoScrollView scrollView;

  public final TextView text;

  private ItemBuddyTextBinding(LinearLayout rootView, LinearLayout layout,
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

  public static ItemBuddyTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBuddyTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params from parent, even though
    // attaching is done separately.
    View root = inflater.inflate(R.layout.item_buddy_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBuddyTextBinding bind(View rootView) {
    int id;
    missingId: {
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NoScrollView scrollView = (NoScrollView) rootView.findViewById(id);
      // If scroll_view is missing, text is never looked up, so the message names scroll_view even
      // when both views are absent.
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemBuddyTextBinding((LinearLayout) rootView, layout, scrollView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
