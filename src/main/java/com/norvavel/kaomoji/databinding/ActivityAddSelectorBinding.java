/*
 * Wraps the activity_add_selector layout, turning an inflated tree into a holder of its
 * LinearLayout root, an ad view and two LinearLayout children. inflate builds the tree and always
 * finishes in bind, which looks the children up in a fixed order and throws on the first one that
 * is absent.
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

public final class ActivityAddSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final LinearLayout dictionary;

  @NonNull
  public final LinearLayout palette;

  private ActivityAddSelectorBinding(@NonNull LinearLayout rootView, @NonNull CustomAdView admob,
      @NonNull LinearLayout dictionary, @NonNull LinearLayout palette) {
    this.rootView = rootView;
    this.admob = admob;
    this.dictionary = dictionary;
    this.palette = palette;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root element are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run admob, dictionary, palette; id tracks the current one, so when several are
      // missing only the first in this order is named.
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.dictionary;
      LinearLayout dictionary = rootView.findViewById(id);
      if (dictionary == null) {
        break missingId;
      }

      id = R.id.palette;
      LinearLayout palette = rootView.findViewById(id);
      if (palette == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than with
      // the missing-view error.
      return new ActivityAddSelectorBinding((LinearLayout) rootView, admob, dictionary, palette);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
