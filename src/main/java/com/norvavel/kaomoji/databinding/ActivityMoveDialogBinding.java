/*
 * Binds the activity_move_dialog layout: a LinearLayout root holding a CustomAdView, an
 * EditDialogView and an included toolbar. inflate builds the layout without attaching it,
 * optionally adds it to the given parent, then calls bind. bind resolves each id in order and
 * wraps the toolbar subtree in a nested ToolbarBinding. Lookups stop at the first missing view and
 * raise a NullPointerException naming it.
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
import com.norvavel.kaomoji.ui.edit.EditDialogView;

public final class ActivityMoveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final EditDialogView moveDialogView;

  /**
   * Held as a nested binding rather than a View, so the toolbar's children are reached through
   * that binding's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityMoveDialogBinding(@NonNull LinearLayout rootView, @NonNull CustomAdView admob,
      @NonNull EditDialogView moveDialogView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.admob = admob;
    this.moveDialogView = moveDialogView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, so attachToParent true with
    // a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_move_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoveDialogBinding bind(@NonNull View rootView) {
    // Finds each required view, stopping at the first one missing.
    int id;
    // id keeps the last requested id, so the exception after the block names the first view that
    // was absent.
    missingId: {
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.move_dialog_view;
      EditDialogView moveDialogView = rootView.findViewById(id);
      if (moveDialogView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its presence is checked here; the subtree is then
      // handed to ToolbarBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityMoveDialogBinding((LinearLayout) rootView, admob, moveDialogView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
