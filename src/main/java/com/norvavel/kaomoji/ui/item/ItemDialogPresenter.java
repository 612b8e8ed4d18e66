/*
 * Holds one item's text and tag id and passes calls between the item dialog view and the texts
 * repository. Building it registers it with the view, and subscribe() sends the stored text and
 * tag back to the view through loadItem. Delete and update go straight to the repository.
 * Dictionary and palette requests read the tag list once on the io scheduler, find the tag's name
 * on the ui scheduler, and hand text plus name back to the view. unsubscribe() clears the
 * composite subscription.
 */
package com.norvavel.kaomoji.ui.item;

import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import java.util.Iterator;
import java.util.List;

public final class ItemDialogPresenter implements ItemDialogContract.Presenter {

    private final BaseSchedulerProvider provider;
    private final TextsRepository repository;
    private final int tagId;
    private final String text;
    private final CompositeSubscription subscriptions;
    private final ItemDialogContract.View view;

    /**
     * The null checks fail fast before any field is set. The last step hands this instance to the
     * view, so the view's getPresenter() only works once a presenter has been built for it.
     */
    public ItemDialogPresenter(@NotNull String text,
                               int tagId,
                               @NotNull TextsRepository repository,
                               @NotNull ItemDialogContract.View view,
                               @NotNull BaseSchedulerProvider provider) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.text = text;
        this.tagId = tagId;
        this.repository = repository;
        this.view = view;
        this.provider = provider;
        this.subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    private final void loadContents() {
        // Sends back the text and tag id fixed at construction, not values passed to later calls.
        this.view.loadItem(this.text, this.tagId);
    }

    @Override
    public void deleteItem(@NotNull String text, int tagId) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.repository.deleteText(text, tagId);
    }

    @NotNull
    public final BaseSchedulerProvider getProvider() {
        return this.provider;
    }

    @NotNull
    public final TextsRepository getRepository() {
        return this.repository;
    }

    public final int getTagId() {
        return this.tagId;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    @NotNull
    public final ItemDialogContract.View getView() {
        return this.view;
    }

    @Override
    public void requestDictionary(@NotNull String text, int tagId) {
        Intrinsics.checkNotNullParameter(text, "text");
        // first() keeps only the first emitted tag list, so later repository changes do not run
        // the callback again. The list is fetched on the io scheduler, and the search and view
        // call run on the ui scheduler.
        this.repository.getAllTags().first().subscribeOn(this.provider.io()).observeOn(this.provider.ui()).subscribe(new Action1<List<? extends Tag>>() {
            @Override
            public final void call(List<? extends Tag> tags) {
                String name;
                // Linear search for the first tag whose id matches; an empty list or no match
                // yields the empty string. With tags (1, "happy") and (3, "sad"), tagId 3 gives
                // "sad" and tagId 7 gives "".
                int id = tagId;
                Iterator<? extends Tag> iterator = tags.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        name = "";
                        break;
                    } else {
                        Tag next = iterator.next();
                        if (id == next.getId()) {
                            name = next.getName();
                            break;
                        }
                    }
                }
                // Forwards the text argument captured by this callback, not the stored field.
                ItemDialogPresenter.this.getView().sendDictionary(text, name);
            }
        });
    }

    @Override
    public void requestPalette(@NotNull String text, int tagId) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.repository.getAllTags().first().subscribeOn(this.provider.io()).observeOn(this.provider.ui()).subscribe(new Action1<List<? extends Tag>>() {
            @Override
            public final void call(List<? extends Tag> tags) {
                String name;
                int id = tagId;
                Iterator<? extends Tag> iterator = tags.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        name = "";
                        break;
                    } else {
                        Tag next = iterator.next();
                        if (id == next.getId()) {
                            name = next.getName();
                            break;
                        }
                    }
                }
                ItemDialogPresenter.this.getView().sendPalette(text, name);
            }
        });
    }

    @Override
    public void subscribe() {
        loadContents();
    }

    @Override
    public void unsubscribe() {
        this.subscriptions.unsubscribe();
    }

    @Override
    public void updateItem(@NotNull String text, int tagId) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.repository.updateText(text, tagId);
    }
}
