/*
 * Binds the item_circle_button layout: a LinearLayout root, plus a category_button LinearLayout
 * and emoji and name TextViews found by ID. inflate builds the tree and hands the root to bind.
 * bind returns a binding only if all three IDs resolve, and otherwise throws NullPointerException
 * naming the first one missing.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemCircleButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Looked up by ID rather than taken from the root. findViewById checks rootView itself first, so
   * this view is the root only if the root carries the category_button ID.
   */
  public final LinearLayout categoryButton;

  public final TextView emoji;

  public final TextView name;

  private ItemCircleButtonBinding(LinearLayout rootView,
      LinearLayout categoryButton, TextView emoji, TextView name) {
    this.rootView = rootView;
    this.categoryButton = categoryButton;
    this.emoji = emoji;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCircleButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCircleButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCircleButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.category_button;
      LinearLayout categoryButton = (LinearLayout) rootView.findViewById(id);
      if (categoryButton == null) {
        break missingId;
      }

      id = R.id.emoji;
      TextView emoji = (TextView) rootView.findViewById(id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Checks run in the order category_button, emoji, name, and the root is cast to LinearLayout
      // only here, after all three are found.
      return new ItemCircleButtonBinding((LinearLayout) rootView, categoryButton, emoji, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
