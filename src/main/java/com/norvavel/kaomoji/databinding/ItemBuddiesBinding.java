/*
 * Binds the item_buddies layout to fifteen typed fields: an add button, a card, a grid, ten item
 * TextViews, and the category and name texts. inflate builds the tree and passes its root to bind,
 * which looks up each view by ID in a fixed order. The binding is built only after every lookup
 * succeeds, and a missing view stops the lookups at once. The root's cast to LinearLayout is left
 * until construction.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemBuddiesBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field exposes the root in this binding.
   */
  private final LinearLayout rootView;

  public final AppCompatButton buttonAdd;

  public final CardView cardView;

  public final TextView category;

  public final GridLayout gridLayout;

  /**
   * item0 to item9 are separate fields bound to IDs item0 to item9, with no array, so filling them
   * by index means mapping each index to its field by hand.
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

  public final TextView item9;

  public final TextView name;

  private ItemBuddiesBinding(LinearLayout rootView, AppCompatButton buttonAdd,
      CardView cardView, TextView category, GridLayout gridLayout,
      TextView item0, TextView item1, TextView item2,
      TextView item3, TextView item4, TextView item5,
      TextView item6, TextView item7, TextView item8,
      TextView item9, TextView name) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.cardView = cardView;
    this.category = category;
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
    this.item9 = item9;
    this.name = name;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemBuddiesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBuddiesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_buddies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBuddiesBinding bind(View rootView) {
    // id holds the ID of the lookup in progress so the throw can name it. For example, if item0 to
    // item4 are found but item5 is not, the break leaves id at R.id.item5, and items 6 to 9 and
    // name are never looked up.
    int id;
    missingId: {
      id = R.id.button_add;
      // findViewById searches rootView and its descendants and returns the first match, so if an
      // ID were reused only the first view would be bound. The cast throws ClassCastException if
      // that view is not an AppCompatButton.
      AppCompatButton buttonAdd = (AppCompatButton) rootView.findViewById(id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = (TextView) rootView.findViewById(id);
      if (category == null) {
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

      id = R.id.item9;
      TextView item9 = (TextView) rootView.findViewById(id);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Because the root is cast only here, a missing child is always reported before a root that
      // is not a LinearLayout.
      return new ItemBuddiesBinding((LinearLayout) rootView, buttonAdd, cardView, category,
          gridLayout, item0, item1, item2, item3, item4, item5, item6, item7, item8, item9, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
