/*
 * Binds the ad_native_app layout, whose root is a NativeAppInstallAdView from the Google Mobile
 * Ads SDK. The root holds seven child views for an app-install ad: icon, body, headline, image,
 * media, star rating and a ToggleButton call to action. inflate builds the tree and delegates to
 * bind, which resolves the children in order and casts the root to NativeAppInstallAdView. Code
 * that fills the ad reads these fields; nothing here registers them with the ad view.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class AdNativeAppBinding implements ViewBinding {
  @NonNull
  private final NativeAppInstallAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Typed as ToggleButton; a view with this id of another class fails the cast during bind.
   */
  @NonNull
  public final ToggleButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adImage;

  /**
   * The SDK's MediaView from the formats package, matching the root's NativeAppInstallAdView type.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  private AdNativeAppBinding(@NonNull NativeAppInstallAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull ToggleButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adImage, @NonNull MediaView adMedia, @NonNull RatingBar adStars) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adMedia = adMedia;
    this.adStars = adStars;
  }

  @Override
  @NonNull
  public NativeAppInstallAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachToParent true relies on addView below and a
    // non-null parent.
    View root = inflater.inflate(R.layout.ad_native_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeAppBinding bind(@NonNull View rootView) {
    // Finds each required view, stopping at the first one missing.
    int id;
    // All seven children are required; if ad_stars alone is missing, six lookups succeed, the
    // block breaks on the last, and the message names R.id.ad_stars.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      ToggleButton adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a NativeAppInstallAdView; with any other
      // root it throws ClassCastException after all seven children were found.
      return new AdNativeAppBinding((NativeAppInstallAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adImage, adMedia, adStars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
