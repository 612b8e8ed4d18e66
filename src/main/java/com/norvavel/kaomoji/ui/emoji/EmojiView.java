/*
 * Swipe-refresh container that shows emojis in a four-column staggered grid and acts as the
 * contract's view for EmojiPresenter. The presenter pushes results through setEmojis and the
 * loading flag through setLoadingIndicator. setEmojis also reports the count to the hosting
 * EmojiActivity. Tapping a cell opens EditDialogActivity with that emoji's text. Both activity
 * lookups walk the context chain and throw IllegalStateException when no Activity is found.
 */
package com.norvavel.kaomoji.ui.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.databinding.ViewEmojiBinding;
import com.norvavel.kaomoji.ui.ScrollChildSwipeRefreshLayout;
import com.norvavel.kaomoji.ui.buddies.MarginDecoration;
import com.norvavel.kaomoji.ui.edit.EditDialogActivity;
import com.norvavel.kaomoji.util.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

/**
 * Displays a grid of emojis.
 */
public final class EmojiView extends ScrollChildSwipeRefreshLayout implements EmojiContract.View {

  /**
   * Set by EmojiPresenter's constructor through setPresenter.
   */
  public EmojiContract.Presenter presenter;
  private final ViewEmojiBinding binding;
  private EmojiAdapter adapter;

  @Override
  public EmojiContract.Presenter getPresenter() {
    return this.presenter;
  }

  @Override
  public void setPresenter(EmojiContract.Presenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Runs from the constructor after binding is inflated, since it reads binding.recyclerView.
   */
  private void init() {
    this.adapter = new EmojiAdapter((new EmojiAdapter.OnClickAddEventListener() {
      @Override
      public void onClickItem(String text) {
        showAdd(text);
      }
    }));

    RecyclerView recyclerView = this.binding.recyclerView;
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration((new MarginDecoration()));
    // The grid has 4 columns.
    recyclerView.setLayoutManager((new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)));
    recyclerView.setAdapter(this.adapter);
    // The refresh spinner cycles through the app's primary, accent and dark primary colours.
    this.setColorSchemeColors(ContextCompat.getColor(this.getContext(), R.color.primaryColor), ContextCompat.getColor(this.getContext(), R.color.accentColor), ContextCompat.getColor(this.getContext(), R.color.primaryColorDark));
  }

  private void showAdd(final String text) {
    Context context = getContext();
    // A view's context may be a wrapper, so base contexts are unwrapped until an Activity turns
    // up.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        final Activity activity = (EmojiActivity) context;
        activity.startActivity(EditDialogActivity.Companion.newIntent(getContext(), text));
        return;
      }
      context = ((ContextWrapper)context).getBaseContext();
    }
    throw (new IllegalStateException("View " + this + " is not attached to an Activity"));
  }

  @Override
  public int getItemCount() {
    return this.adapter.getItemCount();
  }

  @Override
  public void setEmojis(List<String> emojis) {
    this.adapter.updateItems(emojis);
    // Each new list is shown from the top.
    this.binding.recyclerView.scrollToPosition(0);
    Context context = getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        final EmojiActivity activity = (EmojiActivity) context;
        activity.setSize(emojis.size());
        return;
      }

      context = ((ContextWrapper) context).getBaseContext();

    }
    throw (new IllegalStateException("View " + this + " is not attached to an Activity"));
  }

  @Override
  public void setLoadingIndicator(final boolean active) {
    // Posting defers the change to the view's message queue, so it runs after pending layout work
    // and can be called from any thread.
    this.post(new Runnable() {
      @Override
      public final void run() {
        EmojiView.this.setRefreshing(active);
      }
    });
  }

  @Override
  public void showMessage(String message) {
    ToastUtils.INSTANCE.show(this.getContext(), message);
  }

  public EmojiView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflates view_emoji with this layout as parent, then init wires the grid.
    this.binding = ViewEmojiBinding.inflate(LayoutInflater.from(context), this);
    this.init();
  }

  public EmojiView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
    // Bit 2 of mask discards attrs; EmojiView(context) passes mask 2, so it is the same as
    // EmojiView(context, null).
    this(context, (mask & 2) != 0 ? null : attrs);
  }

  public EmojiView(Context context) {
    this(context, null, 2, null);
  }
}
