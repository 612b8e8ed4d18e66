/*
 * Wraps the activity_item_dialog layout. bind locates an ad view, an ItemDialogView and an
 * included toolbar under the LinearLayout root, wraps the toolbar in a nested ToolbarBinding, and
 * returns all of them in one holder. Both inflate overloads build the tree and end in bind, so a
 * missing child surfaces as a NullPointerException naming it.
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
import com.norvavel.kaomoji.ui.item.ItemDialogView;

public final class ActivityItemDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final ItemDialogView itemDialog;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityItemDialogBinding(@NonNull LinearLayout rootView, @NonNull CustomAdView admob,
      @NonNull ItemDialogView itemDialog, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.admob = admob;
    this.itemDialog = itemDialog;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run admob, item_dialog, toolbar; only the first missing one is reported, because
      // id is left at that value when the block is exited.
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.item_dialog;
      ItemDialogView itemDialog = rootView.findViewById(id);
      if (itemDialog == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar View is passed to ToolbarBinding.bind, so the field holds a nested binding
      // rather than the view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityItemDialogBinding((LinearLayout) rootView, admob, itemDialog,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
