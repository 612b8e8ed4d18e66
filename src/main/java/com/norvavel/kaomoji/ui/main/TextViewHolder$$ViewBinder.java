/*
 * Finds the required views with ids text and layout in the source, casts them to TextView and
 * LinearLayout and stores them on the holder; unbind nulls both fields again.
 */
package com.norvavel.kaomoji.ui.main;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvavel.kaomoji.R;

public class TextViewHolder$$ViewBinder<T extends TextViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.textView = finder.castView(finder.findRequiredView(source, R.id.text, "field 'textView'"), R.id.text, "field 'textView'");
    target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'linearLayout'"), R.id.layout, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.linearLayout = null;
  }
}
