/*
 * Wraps a footer layout in a binding that exposes only its FrameLayout root, once through getRoot
 * and once as the layout field. inflate creates the tree detached, adds it to parent when
 * attachToParent is true, and then binds it.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemBuddyFooterMediaBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout layout;

  public static ItemBuddyFooterMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemBuddyFooterMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buddy_footer_media, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemBuddyFooterMediaBinding bind(View rootView) {
    // Checked explicitly because bind makes no findViewById call that would otherwise fail on
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout layout = (FrameLayout) rootView;

    return new ItemBuddyFooterMediaBinding((FrameLayout) rootView, layout);
  }

  private ItemBuddyFooterMediaBinding(FrameLayout rootView, FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  public FrameLayout getRoot() {
    return this.rootView;
  }
}
