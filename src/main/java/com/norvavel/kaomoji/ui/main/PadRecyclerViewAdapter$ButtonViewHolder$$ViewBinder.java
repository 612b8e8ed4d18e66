/*
 * For a button holder, looks up the required emoji, name and category_button views in the source,
 * casts each to its field's type and assigns it; unbind clears all three fields so the holder no
 * longer refers to those views.
 */
package com.norvavel.kaomoji.ui.main;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvavel.kaomoji.R;

public class PadRecyclerViewAdapter$ButtonViewHolder$$ViewBinder<T extends PadRecyclerViewAdapter.ButtonViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.emoji = finder.castView(finder.findRequiredView(source, R.id.emoji, "field 'emoji'"), R.id.emoji, "field 'emoji'");
    target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.button = finder.castView(finder.findRequiredView(source, R.id.category_button, "field 'button'"), R.id.category_button, "field 'button'");
  }

  @Override public void unbind(T target) {
    target.emoji = null;
    target.name = null;
    target.button = null;
  }
}
