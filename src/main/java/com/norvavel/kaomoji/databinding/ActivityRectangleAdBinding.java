/*
 * Binds the activity_rectangle_ad layout, a FrameLayout root holding a single Google Mobile Ads
 * AdView. With one required view, bind checks it directly instead of tracking the last id. It
 * throws a NullPointerException naming R.id.admob when that view is absent.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.google.android.gms.ads.AdView;

public final class ActivityRectangleAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the SDK's AdView rather than the CustomAdView used in the other activity layouts.
   */
  @NonNull
  public final AdView admob;

  private ActivityRectangleAdBinding(@NonNull FrameLayout rootView, @NonNull AdView admob) {
    this.rootView = rootView;
    this.admob = admob;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRectangleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRectangleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rectangle_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRectangleAdBinding bind(@NonNull View rootView) {
    AdView admob = rootView.findViewById(R.id.admob);
    if (admob == null) {
      String missingId = rootView.getResources().getResourceName(R.id.admob);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new ActivityRectangleAdBinding((FrameLayout) rootView, admob);
  }
}
