/*
 * Wraps the activity_kaomoji layout, whose root is a DrawerLayout holding the ad containers, app
 * bar, toolbar, progress bar, navigation drawer and KaomojiView. bind looks up seven children by
 * ID in field order and throws a NullPointerException naming the first one that is absent; the
 * inflate overloads build the tree and delegate to bind. The toolbar here is an appcompat Toolbar
 * view held directly, not a nested binding.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.CustomAdView;
import com.norvavel.kaomoji.ui.main.KaomojiView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

public final class ActivityKaomojiBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * drawer is the same DrawerLayout object as the root, exposed under its own name.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final KaomojiView kaomojiView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  private ActivityKaomojiBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull CustomAdView admob, @NonNull AppBarLayout appBar, @NonNull DrawerLayout drawer,
      @NonNull KaomojiView kaomojiView, @NonNull NavigationView navigationView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.admob = admob;
    this.appBar = appBar;
    this.drawer = drawer;
    this.kaomojiView = kaomojiView;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKaomojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKaomojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the DrawerLayout root rather than parent, which bind
    // needs; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_kaomoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKaomojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the ID being sought at each step, so breaking out of the block leaves the first
      // missing view's ID for the message.
      id = R.id.ad_layout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // The drawer is the root itself, so it is cast instead of looked up; a root that is not a
      // DrawerLayout throws ClassCastException here, after three lookups have already succeeded.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.kaomoji_view;
      KaomojiView kaomojiView = rootView.findViewById(id);
      if (kaomojiView == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityKaomojiBinding((DrawerLayout) rootView, adLayout, admob, appBar, drawer,
          kaomojiView, navigationView, progressBar, toolbar);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
