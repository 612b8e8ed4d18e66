/*
 * Coordinates the buddies screen between a repository and a view: it loads buddy lists on the io
 * scheduler, delivers them on the ui scheduler, saves tapped texts with a tag id, and tries an
 * upload after each fetch when logged in. Fetch and upload subscriptions share one composite,
 * which is cleared at each new fetch, while saves use a separate one; unsubscribe clears both.
 * Tags are read once at construction and reused to map tag names to ids.
 */
package com.norvavel.kaomoji.ui.buddies;

import com.norvavel.kaomoji.data.model.Buddies;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.util.TwitterUtils;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import java.util.Iterator;
import java.util.List;

/**
 * Listens to user actions from the UI ( BuddiesView ), retrieves the data and updates the UI as required.
 */
public final class BuddiesPresenter implements BuddiesContract.Presenter {

    private final BaseSchedulerProvider provider;

    private final TextsRepository repository;

    private final BuddiesContract.View view;

    /**
     * Holds the fetch and upload subscriptions; cleared at the start of each reload and in
     * unsubscribe.
     */
    private final CompositeSubscription subscriptions;

    /**
     * Cleared only by unsubscribe.
     */
    private final CompositeSubscription addSubscriptions;

    /**
     * All tags, read once in the constructor and used by tagId to map names to ids.
     */
    private final List<Tag> tags;

    public BuddiesPresenter(TextsRepository repository,
                            BuddiesContract.View view,
                            BaseSchedulerProvider provider) {
        this.repository = repository;
        this.view = view;
        this.provider = provider;
        this.subscriptions = new CompositeSubscription();
        this.addSubscriptions = new CompositeSubscription();
        // Registers with the view so that the view's getPresenter works from here on.
        this.view.setPresenter(this);
        // Blocks the calling thread until getAllTags emits; single() throws if the stream emits
        // nothing or more than one value.
        this.tags = this.repository.getAllTags().toBlocking().single();
    }

    public final BaseSchedulerProvider getProvider() {
        return this.provider;
    }

    public final TextsRepository getRepository() {
        return this.repository;
    }

    public final BuddiesContract.View getView() {
        return this.view;
    }

    // Id of the last tag with the given name, or -1 if there is none
    private final int tagId(String tag) {
        int id = -1;
        Iterator<Tag> iterator = this.tags.iterator();

        // Scans every tag without stopping, so with duplicate names the later one wins; e.g. tags
        // (3,"a") then (7,"a") give 7 for "a".
        while(iterator.hasNext()) {
            Tag it = iterator.next();
            // areEqual treats two nulls as equal, so a null tag matches a tag whose name is null.
            if (Intrinsics.areEqual(tag, it.getName())) {
                id = it.getId();
            }
        }

        return id;
    }

    @Override
    public void subscribe() {
        // A null screen asks for the default list, which loads only while the view is empty.
        loadContents(null);
    }

    @Override
    public void unsubscribe() {
        // Cancels in-flight fetches, uploads and saves, so their callbacks no longer reach the
        // view.
        subscriptions.clear();
        addSubscriptions.clear();
    }

    @Override
    public void addText(BuddiesAdapter.Text text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The filter runs updateText on the io scheduler and always passes, so the text flows on
        // to onNext and then onCompleted on the ui scheduler.
        Subscription subscription = rx.Observable.just(text).filter(
                        new Func1<BuddiesAdapter.Text, Boolean>() {
                            @Override
                            public final Boolean call(BuddiesAdapter.Text text) {
                                BuddiesPresenter.this.getRepository().updateText(text.getText(), tagId(text.getTag()));
                                return Boolean.TRUE;
                            }
                        }).subscribeOn(this.provider.io()).observeOn(this.provider.ui()).subscribe(
                        new Subscriber<BuddiesAdapter.Text>() {

                            public void onNext(BuddiesAdapter.Text text) {
                                Intrinsics.checkNotNullParameter(text, "text");
                            }

                            // On failure the error is shown. The saved message appears only in
                            // onCompleted.
                            public void onError(Throwable e) {
                                Intrinsics.checkNotNullParameter(e, "e");
                                BuddiesPresenter.this.getView().showMessage(e.toString());
                            }

                            public void onCompleted() {
                                BuddiesPresenter.this.getView().showMessageAdded();
                            }
                        });
        // Tracked so unsubscribe can cancel a save that is still in flight.
        this.addSubscriptions.add(subscription);
    }

    @Override
    public void loadContents(String screen) {
        // Reloads when the view is empty or a non-empty screen is given; e.g. with 20 items shown,
        // loadContents(null) and loadContents("") do nothing, while loadContents("abc") refetches.
        if (!(this.view.getItemCount() > 0) || (screen != null && screen.length() != 0)) {
            this.view.setLoadingIndicator(true);
            // It runs before the new fetch is registered, so it also reaches earlier upload
            // subscriptions. Adds are kept apart, so a search does not cancel a pending add.
            this.subscriptions.clear();
            Subscription subscription = this.repository.getBuddies(screen)
                    .subscribeOn(this.provider.io()).observeOn(this.provider.ui()).subscribe(new Observer<Buddies>() {

                        public void onError(Throwable e) {
                            Intrinsics.checkNotNullParameter(e, "e");
                            // The indicator is turned off on both error and completion, never in
                            // onNext. An error is shown.
                            BuddiesPresenter.this.getView().setLoadingIndicator(false);
                            BuddiesPresenter.this.getView().showMessage(e.toString());
                        }

                        public void onCompleted() {
                            BuddiesPresenter.this.getView().setLoadingIndicator(false);
                        }

                        public void onNext(Buddies buddies) {
                            Intrinsics.checkNotNullParameter(buddies, "buddies");
                            Timber.d("@@@ " + buddies.getData().size());
                            // Each emission replaces the whole list in the view.
                            BuddiesPresenter.this.getView().setBuddies(buddies.getData());
                        }
                    });
            this.subscriptions.add(subscription);
            // Every reload that passes the check also tries an upload, which registers in the same
            // composite.
            this.uploadContentsIfNecessary();
        }
    }

    @Override
    public void uploadContentsIfNecessary() {
        // Without a login nothing is uploaded and only a debug line is logged.
        if (!TwitterUtils.isLogin()) {
            Timber.d("return by not login");
        } else {
            // Uploads on the computation scheduler; errors are only logged and are never shown to
            // the user.
            Subscription subscription = this.repository.uploadBuddies().subscribeOn(this.provider.computation()).observeOn(this.provider.ui())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onNext(Boolean isUploading) {
                            Timber.d("UPLOAD onNext() : " + isUploading);
                        }

                        @Override
                        public void onError(Throwable e) {
                            Intrinsics.checkNotNullParameter(e, "e");
                            e.printStackTrace();
                            Timber.d("UPLOAD onError() " + e);
                        }

                        @Override
                        public void onCompleted() {
                            Timber.d("UPLOAD onCompleted()");
                        }
                    });
            // Added to the shared composite, so the next reload or unsubscribe cancels it.
            this.subscriptions.add(subscription);
        }
    }
}
