/*
 * Binds the applovin_card_media_view layout, a FrameLayout root holding an ImageView and a
 * CustomMediaViewOverlay. Both inflate overloads end in bind, which looks up the two ids in order.
 * bind builds the binding only if both exist, otherwise it throws a NullPointerException with the
 * missing id's resource name. The fields give callers direct access to the image and the overlay
 * without repeated findViewById calls.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.media.CustomMediaViewOverlay;

public final class ApplovinCardMediaViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView applovinMediaImage;

  @NonNull
  public final CustomMediaViewOverlay applovinMediaReplayOverlay;

  private ApplovinCardMediaViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView applovinMediaImage,
      @NonNull CustomMediaViewOverlay applovinMediaReplayOverlay) {
    this.rootView = rootView;
    this.applovinMediaImage = applovinMediaImage;
    this.applovinMediaReplayOverlay = applovinMediaReplayOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplovinCardMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplovinCardMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.applovin_card_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinCardMediaViewBinding bind(@NonNull View rootView) {
    // Finds each required view, stopping at the first one missing.
    int id;
    // If the image is found but the overlay is not, id holds R.id.applovin_media_replay_overlay
    // when the block exits, and the message names it.
    missingId: {
      id = R.id.applovin_media_image;
      ImageView applovinMediaImage = rootView.findViewById(id);
      if (applovinMediaImage == null) {
        break missingId;
      }

      id = R.id.applovin_media_replay_overlay;
      // Assignment casts to CustomMediaViewOverlay, so a view of another class with this id throws
      // ClassCastException instead of reaching the null check.
      CustomMediaViewOverlay applovinMediaReplayOverlay = rootView.findViewById(id);
      if (applovinMediaReplayOverlay == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout, otherwise ClassCastException.
      return new ApplovinCardMediaViewBinding((FrameLayout) rootView, applovinMediaImage,
          applovinMediaReplayOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
