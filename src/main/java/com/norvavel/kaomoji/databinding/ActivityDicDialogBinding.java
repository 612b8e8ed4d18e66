/*
 * Wraps the activity_dic_dialog layout. bind finds an ad view, a DicDialogView and an included
 * toolbar inside the LinearLayout root and returns them together, with the toolbar wrapped in its
 * own nested binding. The inflate overloads build the tree and hand its root to bind, which throws
 * naming the first child it cannot find.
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
import com.norvavel.kaomoji.ui.dictionary.DicDialogView;

public final class ActivityDicDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final DicDialogView dicDialogView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDicDialogBinding(@NonNull LinearLayout rootView, @NonNull CustomAdView admob,
      @NonNull DicDialogView dicDialogView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.admob = admob;
    this.dicDialogView = dicDialogView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view as the layout's root for bind; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDicDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.dic_dialog_view;
      DicDialogView dicDialogView = rootView.findViewById(id);
      if (dicDialogView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar is found as a plain View because it is passed to ToolbarBinding.bind,
      // so the field holds a nested binding rather than a view.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityDicDialogBinding((LinearLayout) rootView, admob, dicDialogView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
