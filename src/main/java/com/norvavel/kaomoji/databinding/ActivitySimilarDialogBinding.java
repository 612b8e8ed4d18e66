/*
 * Binds the activity_similar_dialog layout, a LinearLayout root with a CustomAdView, a
 * SimilarDialogView and an included toolbar. It takes the same path as the move-dialog binding.
 * inflate creates the tree without attaching it, and bind checks each id in turn. The toolbar view
 * is wrapped by ToolbarBinding.bind before the instance is built.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.CustomAdView;
import com.norvavel.kaomoji.ui.similar.SimilarDialogView;

public final class ActivitySimilarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final SimilarDialogView similarDialogView;

  /**
   * A nested binding, so the toolbar's inner views are reached as toolbar's fields rather than
   * through this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySimilarDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAdView admob, @NonNull SimilarDialogView similarDialogView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.admob = admob;
    this.similarDialogView = similarDialogView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimilarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimilarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching happens via addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_similar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimilarDialogBinding bind(@NonNull View rootView) {
    // Finds each required view, stopping at the first one missing.
    int id;
    // Order of checks is admob, similar_dialog_view, toolbar; if similar_dialog_view is missing,
    // id names it and the toolbar is never looked up.
    missingId: {
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.similar_dialog_view;
      SimilarDialogView similarDialogView = rootView.findViewById(id);
      if (similarDialogView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the null check above, so ToolbarBinding.bind never receives a null
      // view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast needs a LinearLayout root, otherwise ClassCastException.
      return new ActivitySimilarDialogBinding((LinearLayout) rootView, admob, similarDialogView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
