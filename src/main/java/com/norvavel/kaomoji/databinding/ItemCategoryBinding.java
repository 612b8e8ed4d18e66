/*
 * Binds the item_category layout to typed fields under a LinearLayout root: a card, a grid, nine
 * item TextViews, a switch and a tag name text. inflate builds the tree and passes the root to
 * bind. bind resolves the thirteen IDs one by one in a fixed order and builds the binding only
 * after all of them succeed. The first lookup that returns null jumps to the throw, so later IDs
 * are not checked and the exception names only that first missing view.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemCategoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CardView cardView;

  public final GridLayout gridLayout;

  /**
   * item0 to item8 are nine separate fields matching IDs item0 to item8, one fewer than in
   * ItemBuddiesBinding, so code shared by the two cannot assume a tenth item here.
   */
  public final TextView item0;

  public final TextView item1;

  public final TextView item2;

  public final TextView item3;

  public final TextView item4;

  public final TextView item5;

  public final TextView item6;

  public final TextView item7;

  public final TextView item8;

  public final SwitchCompat switchButton;

  public final TextView tagName;

  private ItemCategoryBinding(LinearLayout rootView, CardView cardView,
      GridLayout gridLayout, TextView item0, TextView item1,
      TextView item2, TextView item3, TextView item4,
      TextView item5, TextView item6, TextView item7,
      TextView item8, SwitchCompat switchButton, TextView tagName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.gridLayout = gridLayout;
    this.item0 = item0;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.switchButton = switchButton;
    this.tagName = tagName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout root. When attachToParent is true the root is
    // added to parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCategoryBinding bind(View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id pointing at the view that
    // failed. For example, with every view up to item8 present but switch_button absent, id is
    // R.id.switch_button when control reaches the throw.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.grid_layout;
      GridLayout gridLayout = (GridLayout) rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.item0;
      TextView item0 = (TextView) rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = (TextView) rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = (TextView) rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = (TextView) rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      TextView item4 = (TextView) rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      TextView item5 = (TextView) rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      TextView item6 = (TextView) rootView.findViewById(id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      TextView item7 = (TextView) rootView.findViewById(id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      TextView item8 = (TextView) rootView.findViewById(id);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.switch_button;
      // If switch_button exists but is not a SwitchCompat, this cast throws ClassCastException
      // instead of the missing-view exception.
      SwitchCompat switchButton = (SwitchCompat) rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tag_name;
      TextView tagName = (TextView) rootView.findViewById(id);
      if (tagName == null) {
        break missingId;
      }

      // No lookup checks the root's type, so a root that is not a LinearLayout fails only at this
      // cast, after all thirteen children are found.
      return new ItemCategoryBinding((LinearLayout) rootView, cardView, gridLayout, item0, item1,
          item2, item3, item4, item5, item6, item7, item8, switchButton, tagName);
    }
    // getResourceName turns the int ID into a readable name such as
    // com.norvavel.kaomoji:id/tag_name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
