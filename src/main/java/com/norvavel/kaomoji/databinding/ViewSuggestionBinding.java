/*
 * Gives typed access to the views of the view_suggestion layout, whose root is a
 * CoordinatorLayout. inflate creates that root from the layout, adds it to parent only when
 * attachToParent is true, and binds it. bind requires a CoordinatorLayout root and two children
 * found by id.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.ranks.suggestion.SuggestionRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewSuggestionBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayoutSuggestion; the root is exposed under both names.
   */
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorLayoutSuggestion;

  public final FloatingActionButton fabExpand;

  public final SuggestionRecyclerView suggestionRecyclerView;

  private ViewSuggestionBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayoutSuggestion, FloatingActionButton fabExpand,
      SuggestionRecyclerView suggestionRecyclerView) {
    this.rootView = rootView;
    this.coordinatorLayoutSuggestion = coordinatorLayoutSuggestion;
    this.fabExpand = fabExpand;
    this.suggestionRecyclerView = suggestionRecyclerView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ViewSuggestionBinding bind(View rootView) {
    int id;
    missingId: {
      // No lookup is done for this field because the root view itself is the coordinator layout.
      // The cast throws ClassCastException if bind receives any other view type, before any child
      // is searched.
      CoordinatorLayout coordinatorLayoutSuggestion = (CoordinatorLayout) rootView;

      id = R.id.fab_expand;
      FloatingActionButton fabExpand = rootView.findViewById(id);
      if (fabExpand == null) {
        break missingId;
      }

      id = R.id.suggestion_recycler_view;
      SuggestionRecyclerView suggestionRecyclerView = rootView.findViewById(id);
      if (suggestionRecyclerView == null) {
        break missingId;
      }

      return new ViewSuggestionBinding((CoordinatorLayout) rootView, coordinatorLayoutSuggestion,
          fabExpand, suggestionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewSuggestionBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  public static ViewSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is used only to build layout parameters here; attachment happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
