package com.norvavel.kaomoji.ui.similar;

import androidx.annotation.NonNull;

import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.util.SimilarUtils;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

import e.d0.d.j_2;

import i.l;
import i.o.e_2;
import i.t.b_2;

import java.util.List;

/**
 * Loads all repository texts and shows those that SimilarUtils.getSimilar picks for text.
 */
public final class SimilarDialogPresenter implements SimilarDialogContract.Presenter {

    private final String text;
    private final TextsRepository repository;
    private final SimilarDialogContract.View view;
    private final BaseSchedulerProvider provider;
    private final b_2 subscriptions;

    public SimilarDialogPresenter(@NonNull String text, @NonNull TextsRepository repository,
                           @NonNull SimilarDialogContract.View view, @NonNull BaseSchedulerProvider provider) {
        j_2.e(text, "text");
        j_2.e(repository, "repository");
        j_2.e(view, "view");
        j_2.e(provider, "provider");
        this.text = text;
        this.repository = repository;
        this.view = view;
        this.provider = provider;
        this.subscriptions = new b_2();
        // Registering here means creating the presenter is enough to connect the view.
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
        subscriptions.b();
    }

    public void loadContents() {
        // The indicator is cleared only in the result handler, right before the results are shown.
        view.setLoadingIndicator(true);
        l subscription = repository.getAllTexts()
                .r(new e_2<List<String>, List<String>>() {
                    @NonNull
                    public final List<String> call(@NonNull List<String> texts) {
                        return SimilarUtils.getSimilar(getText(), texts);
                    }
                })
                .F(provider.io())
                .t(provider.ui())
                .E(new i.o.b_2<List<String>>() {
                    @Override
                    public final void call(List<String> texts) {
                        view.setLoadingIndicator(false);
                        view.showContents(texts);
                    }
                });
        // Kept in subscriptions so unsubscribe can release it. Each loadContents adds one more.
        subscriptions.a(subscription);
    }

    /**
     * The parameter shadows the text field. This writes the given text with a fixed 0, not the
     * dialog's own key.
     */
    public void updateHistory( String text) {
        j_2.e(text, "text");
        repository.updateText(text, 0);
    }
}
