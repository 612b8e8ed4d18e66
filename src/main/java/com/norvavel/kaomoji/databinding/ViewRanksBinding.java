/*
 * Gives typed access to a custom recycler view and a suggestion view inside the view_ranks layout,
 * whose root is a LinearLayout. Unlike the bindings that inflate into a parent, inflate here
 * creates a standalone root, optionally adds it to a parent, and binds that new root.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.ranks.CustomRecyclerView;
import com.norvavel.kaomoji.ui.ranks.suggestion.SuggestionView;

public final class ViewRanksBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomRecyclerView recyclerView;

  public final SuggestionView viewSuggestion;

  private ViewRanksBinding(LinearLayout rootView, CustomRecyclerView recyclerView,
      SuggestionView viewSuggestion) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewSuggestion = viewSuggestion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewRanksBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      CustomRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_suggestion;
      SuggestionView viewSuggestion = rootView.findViewById(id);
      if (viewSuggestion == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, so binding any other view type throws
      // ClassCastException even when both child ids are present.
      return new ViewRanksBinding((LinearLayout) rootView, recyclerView, viewSuggestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewRanksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewRanksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters from
    // parent without attaching the view. Attaching is done explicitly below only when requested,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_ranks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
