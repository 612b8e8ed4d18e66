/*
 * Wraps the activity_assist layout. bind takes an inflated tree, finds a FrameLayout and four
 * LinearLayout children by ID, and returns them with the FrameLayout root in one immutable holder.
 * Both inflate overloads end in bind, so every instance has passed the same checks, and a missing
 * child surfaces as a NullPointerException naming its resource.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ActivityAssistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout admobLayout;

  @NonNull
  public final LinearLayout emoji;

  @NonNull
  public final LinearLayout emoticon;

  @NonNull
  public final LinearLayout more;

  @NonNull
  public final LinearLayout search;

  private ActivityAssistBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout admobLayout,
      @NonNull LinearLayout emoji, @NonNull LinearLayout emoticon, @NonNull LinearLayout more,
      @NonNull LinearLayout search) {
    this.rootView = rootView;
    this.admobLayout = admobLayout;
    this.emoji = emoji;
    this.emoticon = emoticon;
    this.more = more;
    this.search = search;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root instead of the parent, which is what
    // bind must receive; the manual addView that follows needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_assist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets each failed lookup jump straight to the error path with id still
      // holding the ID that was being sought.
      id = R.id.admob_layout;
      FrameLayout admobLayout = rootView.findViewById(id);
      if (admobLayout == null) {
        break missingId;
      }

      id = R.id.emoji;
      LinearLayout emoji = rootView.findViewById(id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.emoticon;
      LinearLayout emoticon = rootView.findViewById(id);
      if (emoticon == null) {
        break missingId;
      }

      id = R.id.more;
      LinearLayout more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      return new ActivityAssistBinding((FrameLayout) rootView, admobLayout, emoji, emoticon, more,
          search);
    }
    // getResourceName converts the numeric ID into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
