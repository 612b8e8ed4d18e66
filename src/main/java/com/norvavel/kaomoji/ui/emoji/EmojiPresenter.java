/*
 * Loads the emoji list for the view. The repository's emoji stream is filtered to strings the
 * device can render and gathered into one list off the UI thread. That list is handed to the view
 * on the UI thread. The constructor registers the presenter with the view, so the view must
 * already exist. subscribe and unsubscribe start and cancel the load, and work in flight is held
 * in one CompositeSubscription.
 */
package com.norvavel.kaomoji.ui.emoji;

import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

/**
 * Listens to user actions from the UI ({@link EmojiView}), retrieves the data and updates the
 * UI as required.
 */
public final class EmojiPresenter implements EmojiContract.Presenter {

  private final TextsRepository repository;
  private final EmojiContract.View view;
  private final BaseSchedulerProvider provider;
  private final EmojiRenderableChecker checker;
  private final CompositeSubscription subscriptions;
  private final List<Tag> tags;

  public final BaseSchedulerProvider getProvider() {
    return this.provider;
  }

  public final TextsRepository getRepository() {
    return this.repository;
  }

  public final EmojiContract.View getView() {
    return this.view;
  }

  public EmojiPresenter(TextsRepository repository, EmojiContract.View view,
      BaseSchedulerProvider provider) {
    this.repository = repository;
    this.view = view;
    this.provider = provider;
    this.subscriptions = new CompositeSubscription();
    this.view.setPresenter(this);

    // Blocks the constructing thread until the tag stream yields; single throws unless exactly one
    // value is emitted.
    this.tags = repository.getAllTags().toBlocking().single();
    this.checker = new EmojiRenderableChecker();
  }

  @Override
  public void loadContents() {

    // Returns early once the grid holds items, so a resume after the first load keeps the list
    // instead of reloading.
    if (view.getItemCount() >0) {
      return;
    }
    this.view.setLoadingIndicator(true);
    // Cancels any earlier load still running, so it cannot deliver after this one starts.
    this.subscriptions.clear();
    // Only emojis the device can render are shown.
    Subscription subscription = this.repository.loadEmojis().filter(new Func1<String, Boolean>() {
      @Override
      public final Boolean call(String text) {
        return EmojiPresenter.this.checker.isRenderable(text);
      }
    })
        .toList()
            .subscribeOn(this.provider.io())
            .observeOn(this.provider.ui())
            .subscribe(new Subscriber<List<String>>() {
              // Because of toList, onNext runs once with the whole filtered list before this stops
              // the indicator; an empty stream still yields an empty list.
              @Override
              public void onCompleted() {
                EmojiPresenter.this.getView().setLoadingIndicator(false);
              }

              // On error the indicator stops and the error is shown; the list keeps its previous
              // contents.
              @Override
              public void onError(Throwable e) {
                EmojiPresenter.this.getView().setLoadingIndicator(false);
                EmojiPresenter.this.getView().showMessage(e.toString());
              }

              @Override
              public void onNext(List<String> emojis) {
                EmojiPresenter.this.getView().setEmojis(emojis);
              }
            });
    this.subscriptions.add(subscription);
  }

  @Override
  public void subscribe() {
    this.loadContents();
  }

  @Override
  public void unsubscribe() {
    // Clearing on pause cancels an unfinished load; the grid is then still empty, so the next
    // resume starts the load again.
    this.subscriptions.clear();
  }
}
