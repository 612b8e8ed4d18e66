/*
 * Gives typed access to the main screen views of the view_kaomoji layout: a coordinator layout,
 * five floating action buttons, a custom view pager, a category recycler view and a tab layout.
 * inflate merges the layout into a required parent and binds that parent, so the root is the
 * caller's container. bind walks the ids in field order and returns a binding only once all nine
 * views are found. Otherwise it throws with the name of the first absent id.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.main.KaomojiViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class ViewKaomojiBinding implements ViewBinding {
  /**
   * The view bind was called on; its type stays View because after inflate it is whatever
   * container the caller supplied.
   */
  private final View rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final FloatingActionButton fabAdd;

  public final FloatingActionButton fabCategory;

  public final FloatingActionButton fabFellow;

  public final FloatingActionButton fabRank;

  public final FloatingActionButton fabRemoveAd;

  public final KaomojiViewPager pager;

  public final RecyclerView recyclerViewCategory;

  public final TabLayout tabLayout;

  private ViewKaomojiBinding(View rootView, CoordinatorLayout coordinatorLayout,
      FloatingActionButton fabAdd, FloatingActionButton fabCategory, FloatingActionButton fabFellow,
      FloatingActionButton fabRank, FloatingActionButton fabRemoveAd, KaomojiViewPager pager,
      RecyclerView recyclerViewCategory, TabLayout tabLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fabAdd = fabAdd;
    this.fabCategory = fabCategory;
    this.fabFellow = fabFellow;
    this.fabRank = fabRank;
    this.fabRemoveAd = fabRemoveAd;
    this.pager = pager;
    this.recyclerViewCategory = recyclerViewCategory;
    this.tabLayout = tabLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewKaomojiBinding bind(View rootView) {
    int id;
    // The labelled block acts as a single error exit: each null lookup breaks out with id already
    // set to that lookup's id. For example, if coordinator_layout and fab_add resolve but
    // fab_category does not, the search stops there and the message names fab_category, without
    // looking up the remaining six.
    missingId: {
      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = rootView.findViewById(id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_category;
      FloatingActionButton fabCategory = rootView.findViewById(id);
      if (fabCategory == null) {
        break missingId;
      }

      id = R.id.fab_fellow;
      FloatingActionButton fabFellow = rootView.findViewById(id);
      if (fabFellow == null) {
        break missingId;
      }

      id = R.id.fab_rank;
      FloatingActionButton fabRank = rootView.findViewById(id);
      if (fabRank == null) {
        break missingId;
      }

      id = R.id.fab_remove_ad;
      FloatingActionButton fabRemoveAd = rootView.findViewById(id);
      if (fabRemoveAd == null) {
        break missingId;
      }

      id = R.id.pager;
      // The view with this id must be a KaomojiViewPager or a subclass of it, or the assignment
      // from findViewById fails with a ClassCastException.
      KaomojiViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recycler_view_category;
      RecyclerView recyclerViewCategory = rootView.findViewById(id);
      if (recyclerViewCategory == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ViewKaomojiBinding(rootView, coordinatorLayout, fabAdd, fabCategory, fabFellow,
          fabRank, fabRemoveAd, pager, recyclerViewCategory, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewKaomojiBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected with the message parent before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_kaomoji, parent);
    return bind(parent);
  }
}
