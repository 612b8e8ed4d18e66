/*
 * Drives the main kaomoji screen through its View. subscribe first has the repository refresh its
 * data on the io scheduler; loadTabs then fetches the used tags, stores them in tags and
 * initializes the view, and setLoadCategoryPad loads the pad for every tag id. loadPage loads each
 * page separately, keyed by position in pageSubscriptions so removePage can cancel it. Several
 * methods turn a page position into a tag id through tags, so they need loadTabs to have delivered
 * first.
 */
package com.norvavel.kaomoji.ui.main;

import androidx.collection.ArrayMap;

import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.util.ShortcutUtils;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

import kotlin.jvm.internal.Intrinsics;

import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public final class KaomojiPresenter implements KaomojiContract.Presenter {

    private final String initialTag;
    /**
     * When true, clickItem hands the text back as a result instead of closing or offering to send
     * it.
     */
    private final boolean fromMush;
    private final KaomojiContract.View view;
    private final TextsRepository repository;
    private final BaseSchedulerProvider provider;

    /** Kaomojiで利用するTagの一覧 */
    private List<Tag> tags;
    /** ViewのsubScribe()からunsubscribe()までの間に購読する必要のあるSubscriptionを保持する */
    private final CompositeSubscription viewSubscriptions;
    /** 各ページの購読情報を保持するMap */
    private final ArrayMap<Integer, Subscription> pageSubscriptions;

    public KaomojiPresenter(String initialTag, boolean fromMush, KaomojiContract.View view,
            TextsRepository repository, BaseSchedulerProvider provider) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.initialTag = initialTag;
        this.fromMush = fromMush;
        this.view = view;
        this.repository = repository;
        this.provider = provider;
        this.viewSubscriptions = new CompositeSubscription();
        this.pageSubscriptions = new ArrayMap<>();
        this.tags = new ArrayList<>();
        // The presenter registers itself on the view from the constructor, so the view holds it
        // while tags is still empty.
        this.view.setPresenter(this);
    }

    private List<String> getAllTagNames() {
        List<String> names = new ArrayList<>(tags.size());
        for (Tag tag : tags) {
            names.add(tag.getName());
        }
        return names;
    }

    private List<Integer> getAllTagIds() {
        // Ids follow tag order, so index i of the result belongs to page i.
        List<Integer> ids = new ArrayList<>(tags.size());
        for (int position = 0; position < tags.size(); position++) {
            ids.add(tagId(position));
        }
        return ids;
    }

    /**
     * 引数として渡されたtagがいずれかのTagの名前と一致するか
     */
    private boolean matchTag(String tag) {
        for (int position = 0; position < tags.size(); position++) {
            if (Intrinsics.areEqual(tag, tags.get(position).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 渡されたtagの位置を返す
     * どのtagにも一致しない場合はページの先頭
     */
    private int pagePosition(String tag) {
        int result = 0;
        // The loop does not stop at a match, so with duplicate names the last one wins; tags [a,
        // b, a] and "a" give 2.
        for (int position = 0; position < tags.size(); position++) {
            if (Intrinsics.areEqual(tag, tags.get(position).getName())) {
                result = position;
            }
        }
        return result;
    }

    private int tagId(int position) {
        // Throws when position is outside tags, for example if called before loadTabs has
        // delivered.
        return tags.get(position).getId();
    }

    public final BaseSchedulerProvider getProvider() {
        return provider;
    }

    public final TextsRepository getRepository() {
        return repository;
    }

    public final KaomojiContract.View getView() {
        return view;
    }

    // KaomojiContract.Presenterのオーバーライド
    @Override
    public void loadPage(final int position) {
        // The indicator is turned on before subscribing and off in both onNext and onError, so a
        // failed load does not leave it showing.
        view.setLoadingIndicator(true, position);
        Subscription subscription = repository.getTextsForMain(tagId(position)).asObservable()
                .subscribeOn(provider.io())
                .observeOn(provider.ui())
                .subscribe(new Observer<List<Item>>() {
                    private void loadComplete() {
                        view.setLoadingIndicator(false, position);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadComplete();
                    }

                    @Override
                    public void onNext(List<Item> items) {
                        view.showTextsToPage(items, position);
                        loadComplete();
                    }
                });

        // Stored by page position so that removePage and unsubscribe can find and cancel this
        // load.
        pageSubscriptions.put(position, subscription);
    }

    @Override
    public void clickItem(String text, int position) {
        Intrinsics.checkNotNullParameter(text, "text");
        // The use is recorded against the page's tag id before the text is copied and reported.
        repository.updateText(text, tagId(position));

        view.copyToClipboard(text);
        view.showMessage(text);

        if (fromMush) {
            // No prefix is added when initialTag names a known tag; otherwise it goes before the
            // text. For example, initialTag "x" with no tag of that name and text ":)" gives
            // "x:)".
            String result = (matchTag(initialTag) ? "" : initialTag) + text;
            view.finishAfterSetResult(result);
        } else {
            // Outside that mode, the repository's auto-close setting decides between finishing the
            // screen and offering to send the text.
            if (repository.getAutoClose()) {
                view.finishAll();
            } else {
                view.showSendMessage(text);
            }
        }
    }

    @Override
    public void removePage(int position) {
        Subscription subscription = pageSubscriptions.get(position);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Removing a position that was never loaded leaves the map unchanged.
        pageSubscriptions.remove(Integer.valueOf(position));
    }

    @Override
    public void changeColumnSize() {
        repository.rotateColumnSize();
    }

    @Override
    public void deleteAllKaomoji() {
        repository.clearData();
    }

    @Override
    public void loadTabs() {
        // Clearing unsubscribes every earlier screen-level load, including previous tab and
        // category-pad loads, so repeated calls do not stack callbacks.
        viewSubscriptions.clear();

        Subscription newTabsSubscription = repository.getUsedTags()
                .subscribeOn(provider.io())
                .observeOn(provider.ui())
                .subscribe(new rx.functions.Action1<List<Tag>>() {
                    @Override
                    public void call(List<Tag> list) {
                        // The tags must be replaced first, because getAllTagNames and
                        // setLoadCategoryPad both read them.
                        tags = list;
                        view.initialize(initialTag, getAllTagNames(), repository.getColumnSize());
                        setLoadCategoryPad();
                        // Shortcuts are rebuilt from the tag names each time a tag list arrives.
                        ShortcutUtils.INSTANCE.createShortcut(getAllTagNames());
                    }
                });
        viewSubscriptions.add(newTabsSubscription);
    }

    @Override
    public void openItemDialog(Item item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        view.openItemDialog(item, tagId(position));
    }

    @Override
    public void movePage(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // A tag that matches no name falls back to page 0 through pagePosition.
        movePage(pagePosition(tag));
    }

    @Override
    public void movePage(int position) {
        view.movePage(position);
        // The category pad is closed after every page move, including moves made from the pad's
        // own buttons.
        view.closeCategoryPad();
    }

    @Override
    public void setLoadCategoryPad() {
        Subscription newCategorySubscription = repository.getTextsForCategoryPad(getAllTagIds())
                .subscribeOn(provider.io())
                .observeOn(provider.ui())
                .subscribe(new rx.functions.Action1<List<Item>>() {
                    @Override
                    public void call(List<Item> list) {
                        view.showCategoryPad(list);
                    }
                });

        // Kept with the screen-level subscriptions, so the next loadTabs or unsubscribe cancels
        // it.
        viewSubscriptions.add(newCategorySubscription);
    }

    @Override
    public void subscribe() {
        view.showProgressBar(true);
        // Wrapping the repository call in just(...).flatMap defers it until subscription, so with
        // subscribeOn(io) the refresh runs on the io scheduler instead of the calling thread.
        viewSubscriptions.add(rx.Observable.just(Boolean.TRUE).flatMap(new Func1<Boolean, rx.Observable<? extends Boolean>>() {
            @Override
            public rx.Observable<? extends Boolean> call(Boolean value) {
                return repository.updateDataFromResourceIfNeeded();
            }
        }).subscribeOn(provider.io())
                .observeOn(provider.ui())
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean value) {
                        // The progress bar is hidden and tabs are loaded only when the refresh
                        // emits a value.
                        view.showProgressBar(false);
                        loadTabs();
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // Page loads live in the map rather than in the CompositeSubscription, so they are
        // cancelled here one by one.
        for (Subscription subscription : pageSubscriptions.values()) {
            subscription.unsubscribe();
        }
        pageSubscriptions.clear();
        // clear is used rather than unsubscribe so the CompositeSubscription stays usable and a
        // later subscribe can add to it again.
        viewSubscriptions.clear();
    }
}
