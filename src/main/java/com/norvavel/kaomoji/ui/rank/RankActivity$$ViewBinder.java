/*
 * Binds RankActivity's recycler view, tab layout and circular progress bar from the layout by id,
 * and clears them again on unbind.
 */
package com.norvavel.kaomoji.ui.rank;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.norvavel.kaomoji.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

// Generated code from Butter Knife. Do not modify!
public class RankActivity$$ViewBinder<T extends com.norvavel.kaomoji.ui.rank.RankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required and then cast to its field type, so a missing id or a wrong
   * view type fails here with the quoted field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = (CircularProgressBar) finder.castView(view, R.id.progress, "field 'progress'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tabLayout = null;
    target.progress = null;
  }
}
