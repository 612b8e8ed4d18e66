/*
 * Wraps the view_text_view layout, whose root is itself an AppCompatTextView, so no child lookup
 * is needed and the root and textView are the same object.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

import java.util.Objects;

public final class ViewTextViewBinding implements ViewBinding {
  private final AppCompatTextView rootView;

  public final AppCompatTextView textView;

  private ViewTextViewBinding(AppCompatTextView rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public AppCompatTextView getRoot() {
    return rootView;
  }

  public static ViewTextViewBinding bind(View rootView) {
    // A null view fails here with the message rootView, and a non-null view that is not an
    // AppCompatTextView fails on the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");
    AppCompatTextView textView = (AppCompatTextView) rootView;
    return new ViewTextViewBinding((AppCompatTextView) rootView, textView);
  }

  public static ViewTextViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewTextViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, supplies layout parameters without attaching the view; it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
