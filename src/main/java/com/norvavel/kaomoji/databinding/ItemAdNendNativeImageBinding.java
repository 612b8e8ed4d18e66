/*
 * Binds the views of the native image ad item layout to typed fields, so callers reach the title,
 * content, image and pr views without repeated lookups. Either inflate builds the tree and hands
 * its root to bind, or bind is called on a tree that already exists. bind returns a binding only
 * when all four children are found, and otherwise throws naming the first missing ID.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemAdNendNativeImageBinding implements ViewBinding {
  /**
   * Returned by getRoot, and always the same object as ad.
   */
  private final LinearLayout rootView;

  public final LinearLayout ad;

  public final TextView adContent;

  public final ImageView adImage;

  public final TextView adPr;

  public final TextView adTitle;

  private ItemAdNendNativeImageBinding(LinearLayout rootView, LinearLayout ad,
      TextView adContent, ImageView adImage, TextView adPr,
      TextView adTitle) {
    this.rootView = rootView;
    this.ad = ad;
    this.adContent = adContent;
    this.adImage = adImage;
    this.adPr = adPr;
    this.adTitle = adTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemAdNendNativeImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAdNendNativeImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, so root is the
    // layout's own root and bind can cast it; a non-null parent still supplies layout params. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_ad_nend_native_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAdNendNativeImageBinding bind(View rootView) {
    int id;
    // A failed lookup jumps straight to the throw with id still holding that view's ID. Checks run
    // in field order, so if ad_content is found but ad_image is missing, the message names
    // ad_image and the later IDs are never checked.
    missingId: {
      // The root is the ad view itself. A root that is not a LinearLayout throws
      // ClassCastException here, before any child check, while a null root passes the cast and
      // then fails at findViewById.
      LinearLayout ad = (LinearLayout) rootView;

      id = R.id.ad_content;
      TextView adContent = (TextView) rootView.findViewById(id);
      if (adContent == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = (ImageView) rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_pr;
      TextView adPr = (TextView) rootView.findViewById(id);
      if (adPr == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = (TextView) rootView.findViewById(id);
      if (adTitle == null) {
        break missingId;
      }

      return new ItemAdNendNativeImageBinding((LinearLayout) rootView, ad, adContent, adImage,
          adPr, adTitle);
    }
    // getResourceName yields a name such as com.norvavel.kaomoji:id/ad_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
