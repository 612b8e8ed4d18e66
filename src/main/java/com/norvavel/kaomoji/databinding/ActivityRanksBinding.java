/*
 * Binds the activity_ranks layout, a LinearLayout root with seven required views: an ad view, back
 * and clear ImageViews, a search EditText, a SwipeRefreshLayout, a RanksView and a LinearLayout
 * toolbar. inflate builds the tree and delegates to bind. bind resolves each id in alphabetical
 * order of the field names and stops at the first one absent. Unlike the dialog layouts, the
 * toolbar here is bound as a plain LinearLayout, so no nested binding is created for it.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.CustomAdView;
import com.norvavel.kaomoji.ui.ranks.RanksView;

public final class ActivityRanksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final RanksView ranksView;

  @NonNull
  public final EditText search;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A LinearLayout rather than a ToolbarBinding; this layout's toolbar view is used directly.
   */
  @NonNull
  public final LinearLayout toolbar;

  private ActivityRanksBinding(@NonNull LinearLayout rootView, @NonNull CustomAdView admob,
      @NonNull ImageView back, @NonNull ImageView clear, @NonNull RanksView ranksView,
      @NonNull EditText search, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.admob = admob;
    this.back = back;
    this.clear = clear;
    this.ranksView = ranksView;
    this.search = search;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ranks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRanksBinding bind(@NonNull View rootView) {
    // Finds each required view, stopping at the first one missing.
    int id;
    // With seven lookups, id holds the one that failed; if only swipe_refresh_layout is missing,
    // five lookups succeed, the sixth breaks, and toolbar is never checked.
    missingId: {
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = rootView.findViewById(id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.ranks_view;
      RanksView ranksView = rootView.findViewById(id);
      if (ranksView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // findViewById searches all descendants of rootView, not only its direct children.
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other type throws
      // ClassCastException after all seven lookups succeeded.
      return new ActivityRanksBinding((LinearLayout) rootView, admob, back, clear, ranksView,
          search, swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
