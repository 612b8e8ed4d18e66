/*
 * Binds the item_kaomoji_aa layout, a LinearLayout root with a NoScrollView and a TextView. It has
 * the same shape as ItemBinding and ItemBuddyTextBinding but inflates its own layout resource.
 * inflate builds the tree detached, optionally adds it to parent, and passes the root to bind.
 * bind resolves scroll_view and then text, or throws NullPointerException naming the first missing
 * ID.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.main.NoScrollView;

public final class ItemKaomojiAaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layout;

  public final NoScrollView scrollView;

  public final TextView text;

  private ItemKaomojiAaBinding(LinearLayout rootView, LinearLayout layout,
      NoScrollView scrollView, TextView text) {
    this.rootView = rootView;
    this.layout = layout;
    this.scrollView = scrollView;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemKaomojiAaBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ItemKaomojiAaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kaomoji_aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemKaomojiAaBinding bind(View rootView) {
    int id;
    missingId: {
      // A null rootView passes this cast and then fails at the first findViewById, with a
      // NullPointerException that is not the missing-view message.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NoScrollView scrollView = (NoScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ItemKaomojiAaBinding((LinearLayout) rootView, layout, scrollView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
