/*
 * Binds the activity_settings layout: a RelativeLayout root with a CustomAdView and a LinearLayout
 * with id content_fragment. Either inflate overload inflates the layout and passes its root to
 * bind. bind requires both views and throws a NullPointerException naming whichever is missing
 * first.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.CustomAdView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomAdView admob;

  /**
   * Only the container is bound; whatever is later placed inside it is not tracked by this class.
   */
  @NonNull
  public final LinearLayout contentFragment;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull CustomAdView admob,
      @NonNull LinearLayout contentFragment) {
    this.rootView = rootView;
    this.admob = admob;
    this.contentFragment = contentFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Finds each required view, stopping at the first one missing.
    int id;
    // If admob is present but content_fragment is not, id holds R.id.content_fragment when the
    // block exits, and that resource name ends the message.
    missingId: {
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.content_fragment;
      LinearLayout contentFragment = rootView.findViewById(id);
      if (contentFragment == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, otherwise ClassCastException.
      return new ActivitySettingsBinding((RelativeLayout) rootView, admob, contentFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
