/*
 * Assigns the holder's text, category and linearLayout fields from the required views with ids
 * text, category and layout in the source, casting each to its field's type and failing with the
 * quoted description when one is missing; unbind nulls all three.
 */
package com.norvavel.kaomoji.ui.main;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvavel.kaomoji.R;

public class RirekiViewHolder$$ViewBinder<T extends RirekiViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.text = finder.castView(finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
    target.category = finder.castView(finder.findRequiredView(source, R.id.category, "field 'category'"), R.id.category, "field 'category'");
    target.linearLayout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'linearLayout'"), R.id.layout, "field 'linearLayout'");
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.category = null;
    target.linearLayout = null;
  }
}
