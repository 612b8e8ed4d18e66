/*
 * Binds a footer layout whose only bound view is its FrameLayout root, so bind needs no ID
 * lookups. inflate builds the tree without attaching, optionally adds it to parent, and then calls
 * bind.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemBuddyFooterApplovinBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout layout;

  public static ItemBuddyFooterApplovinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBuddyFooterApplovinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buddy_footer_applovin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBuddyFooterApplovinBinding bind(View rootView) {
    // A null root is rejected up front with the message rootView. A non-null root that is not a
    // FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout layout = (FrameLayout) rootView;

    // rootView and layout are the same object, so getRoot and layout always yield the same view.
    return new ItemBuddyFooterApplovinBinding((FrameLayout) rootView, layout);
  }

  private ItemBuddyFooterApplovinBinding(FrameLayout rootView,
      FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
