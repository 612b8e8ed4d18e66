/*
 * Binds the item_buddy_header layout: an image button, an icon, and name and time texts inside a
 * LinearLayout root, which also serves as the layout field. inflate builds the tree and calls
 * bind. bind returns a binding only if all four IDs resolve, and otherwise throws
 * NullPointerException naming the first one missing.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemBuddyHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageButton buttonAdd;

  public final ImageView icon;

  /**
   * The same object as rootView; bind takes it from the root itself, not from a lookup.
   */
  public final LinearLayout layout;

  public final TextView name;

  public final TextView time;

  private ItemBuddyHeaderBinding(LinearLayout rootView,
      AppCompatImageButton buttonAdd, ImageView icon,
      LinearLayout layout, TextView name, TextView time) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.icon = icon;
    this.layout = layout;
    this.name = name;
    this.time = time;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBuddyHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBuddyHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buddy_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBuddyHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_add;
      // In this layout, button_add must be an AppCompatImageButton. ItemBuddiesBinding casts the
      // same ID to AppCompatButton, so each layout fixes its own widget type for that ID.
      AppCompatImageButton buttonAdd = (AppCompatImageButton) rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException only after button_add and icon are found, and before name and time are
      // checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemBuddyHeaderBinding((LinearLayout) rootView, buttonAdd, icon, layout, name,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
