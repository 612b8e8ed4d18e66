/*
 * Wraps the activity_emoji layout, pairing its RelativeLayout root with an ad view and an
 * EmojiView. bind looks both up by ID, admob first, and throws naming the first missing one; the
 * inflate overloads build the tree and return bind's result.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.CustomAdView;
import com.norvavel.kaomoji.ui.emoji.EmojiView;

public final class ActivityEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomAdView admob;

  @NonNull
  public final EmojiView emojiView;

  private ActivityEmojiBinding(@NonNull RelativeLayout rootView, @NonNull CustomAdView admob,
      @NonNull EmojiView emojiView) {
    this.rootView = rootView;
    this.admob = admob;
    this.emojiView = emojiView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than parent, so bind gets the
    // right view; because attaching is manual, a null parent with attachToParent true fails.
    View root = inflater.inflate(R.layout.activity_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each findViewById so the error path below knows which view was absent.
      id = R.id.admob;
      CustomAdView admob = rootView.findViewById(id);
      if (admob == null) {
        break missingId;
      }

      id = R.id.emoji_view;
      EmojiView emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root element is not a RelativeLayout.
      return new ActivityEmojiBinding((RelativeLayout) rootView, admob, emojiView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
