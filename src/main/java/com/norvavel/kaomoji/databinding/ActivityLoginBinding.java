/*
 * Wraps the activity_login layout. bind finds an ad view, an included toolbar and a Twitter login
 * button under the LinearLayout root and returns them together, with the toolbar as a nested
 * ToolbarBinding. The inflate overloads build the tree and end in bind, which throws naming the
 * first required view it cannot find.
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
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TwitterLoginButton twitterLoginButton;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CustomAdView admob,
      @NonNull ToolbarBinding toolbar, @NonNull TwitterLoginButton twitterLoginButton) {
    this.rootView = rootView;
    this.admob = admob;
    this.toolbar = toolbar;
    this.twitterLoginButton = twitterLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout's root for bind; because attaching is done by hand,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound before the login button is looked up, so ToolbarBinding.bind runs
      // even when the button turns out to be missing.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.twitter_login_button;
      TwitterLoginButton twitterLoginButton = rootView.findViewById(id);
      if (twitterLoginButton == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root element is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, admob, binding_toolbar,
          twitterLoginButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
