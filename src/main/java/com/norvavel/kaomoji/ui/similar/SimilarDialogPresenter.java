package com.norvavel.kaomoji.ui.similar;

import androidx.annotation.NonNull;

import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.util.SimilarUtils;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import java.util.List;

public final class SimilarDialogPresenter implements SimilarDialogContract.Presenter {

    private final String text;
    private final TextsRepository repository;
    private final SimilarDialogContract.View view;
    private final BaseSchedulerProvider provider;
    private final CompositeSubscription subscriptions;

    public SimilarDialogPresenter(@NonNull String text, @NonNull TextsRepository repository,
                           @NonNull SimilarDialogContract.View view, @NonNull BaseSchedulerProvider provider) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.text = text;
        this.repository = repository;
        this.view = view;
        this.provider = provider;
        this.subscriptions = new CompositeSubscription();
        // Registers with the view during construction, so the view holds its presenter as soon as
        // this object exists.
        this.view.setPresenter(this);
    }

    @NonNull
    public final BaseSchedulerProvider getProvider() {
        return provider;
    }

    @NonNull
    public final TextsRepository getRepository() {
        return repository;
    }

    @NonNull
    public final String getText() {
        return text;
    }

    @NonNull
    public final SimilarDialogContract.View getView() {
        return view;
    }

    public void subscribe() {
        loadContents();
    }

    public void unsubscribe() {
        // clear() unsubscribes current work but keeps the composite usable, so a later subscribe
        // can add new loads.
        subscriptions.clear();
    }

    public void loadContents() {
        // Set before the asynchronous query starts and turned off in the result callback.
        view.setLoadingIndicator(true);
        Subscription subscription = repository.getAllTexts()
                .map(new Func1<List<String>, List<String>>() {
                    @NonNull
                    public final List<String> call(@NonNull List<String> texts) {
                        return SimilarUtils.getSimilar(getText(), texts);
                    }
                })
                .subscribeOn(provider.io())
                .observeOn(provider.ui())
                .subscribe(new rx.functions.Action1<List<String>>() {
                    @Override
                    public final void call(List<String> texts) {
                        view.setLoadingIndicator(false);
                        view.showContents(texts);
                    }
                });
        subscriptions.add(subscription);
    }

    public void updateHistory( String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        repository.updateText(text, 0);
    }
}
