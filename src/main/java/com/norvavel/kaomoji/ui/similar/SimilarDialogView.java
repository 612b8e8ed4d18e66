/*
 * Implements the view side of the similar-texts contract. setPresenter stores the presenter that
 * the tap handler calls. showContents hands a list to the adapter, and setLoadingIndicator drives
 * the swipe layout's spinner. A tapped text goes to the presenter's updateHistory and then to a
 * toast.
 */
package com.norvavel.kaomoji.ui.similar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.databinding.ViewSimilarDialogBinding;
import com.norvavel.kaomoji.util.ToastUtils;

import java.util.List;

/**
 * Lists the similar texts in two columns. Tapping one adds it to the history.
 */
public final class SimilarDialogView extends LinearLayout implements SimilarDialogContract.View {

  private SimilarDialogContract.Presenter presenter;
  private final ViewSimilarDialogBinding binding;
  private final SimilarAdapter adapter;

  public SimilarDialogView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    binding = ViewSimilarDialogBinding.inflate(LayoutInflater.from(context), this);
    adapter = new SimilarAdapter(new SimilarAdapter.OnClickEventListener() {
      @Override
      public void onClickItems(String text) {
        // The presenter is read at tap time and must be set by then, or this call throws a
        // NullPointerException.
        presenter.updateHistory(text);
        showMessageAdded();
      }
    });
    RecyclerView recyclerView = binding.recyclerView;
    // Tells RecyclerView that its size doesn't depend on the adapter's contents, so item changes
    // need not re-measure the list itself.
    recyclerView.setHasFixedSize(true);
    recyclerView.addItemDecoration(new MarginDecoration());
    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    recyclerView.setAdapter(adapter);
    binding.swipeLayout.setScrollUpChild(recyclerView);
  }

  @Override
  public SimilarDialogContract.Presenter getPresenter() {
    return presenter;
  }

  @Override
  public void setPresenter(SimilarDialogContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showContents(List<String> contents) {
    adapter.updateItems(contents);
  }

  @Override
  public void showMessageAdded() {
    // ToastUtils is a Kotlin object, reached from Java through INSTANCE.
    ToastUtils.INSTANCE.show(getContext(), getContext().getString(R.string.message_added));
  }

  @Override
  public void setLoadingIndicator(final boolean active) {
    // Posted so it also works before the first layout.
    post(new Runnable() {
      @Override
      public void run() {
        binding.swipeLayout.setRefreshing(active);
      }
    });
  }
}
