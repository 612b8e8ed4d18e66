/*
 * Wraps the activity_category layout, holding its RelativeLayout root, an ad view and a
 * CategoryView. Construction goes only through bind, which both inflate overloads call after
 * building the tree, so every field has been checked non-null.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.CustomAdView;
import com.norvavel.kaomoji.ui.category.CategoryView;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final CategoryView categoryView;

  private ActivityCategoryBinding(@NonNull RelativeLayout rootView, @NonNull CustomAdView admob,
      @NonNull CategoryView categoryView) {
    this.rootView = rootView;
    this.admob = admob;
    this.categoryView = categoryView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent; that root is then
    // added to parent by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup; breaking out of the labeled block leaves it pointing at
      // the view that was not found.
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.category_view;
      CategoryView categoryView = rootView.findViewById(id);
      if (categoryView == null) {
        break missingId;
      }

      return new ActivityCategoryBinding((RelativeLayout) rootView, admob, categoryView);
    }
    // The resource name, not the bare integer, goes into the exception so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
