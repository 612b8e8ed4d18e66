/*
 * Fills the pager adapter's recyclerView field from the view with id recycler_view in the given
 * source, failing with the quoted field description if that view is absent; unbind sets the field
 * back to null.
 */
package com.norvavel.kaomoji.ui.main;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.norvavel.kaomoji.R;

public class CustomPagerAdapter$$ViewBinder<T extends CustomPagerAdapter> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
