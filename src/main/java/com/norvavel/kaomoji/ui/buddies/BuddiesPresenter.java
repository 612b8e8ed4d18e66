package com.norvavel.kaomoji.ui.buddies;

import com.norvavel.kaomoji.data.model.Buddies;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.util.TwitterUtils;
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider;

import e.d0.d.j_2;

import i.f_2;
import i.k;
import i.l;
import i.o.e_2;
import i.t.b_2;

import j.a.a;

import java.util.Iterator;
import java.util.List;

/**
 * Listens to user actions from the UI ( BuddiesView ), retrieves the data and updates the UI as required.
 */
public final class BuddiesPresenter implements BuddiesContract.Presenter {

    private final BaseSchedulerProvider provider;

    private final TextsRepository repository;

    private final BuddiesContract.View view;

    private final b_2 subscriptions;

    private final List<Tag> tags;

    public BuddiesPresenter(TextsRepository repository,
                            BuddiesContract.View view,
                            BaseSchedulerProvider provider) {
        this.repository = repository;
        this.view = view;
        this.provider = provider;
        this.subscriptions = new b_2();
        this.view.setPresenter(this);
        // Tags are read once, when the presenter is built. tagId searches only this list.
        this.tags = this.repository.getAllTags().I().c();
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
        int num = -1;
        Iterator<Tag> iterator = this.tags.iterator();

        // The loop never stops early, so when several tags share a name, each match overwrites the
        // last.
        while(iterator.hasNext()) {
            Tag it = (Tag)iterator.next();
            if (j_2.a(tag, it.getName())) {
                num = it.getId();
            }
        }

        return num;
    }

    @Override
    public void subscribe() {
        // Passes null, so resubscribing while items are already shown does not reload.
        loadContents(null);
    }

    @Override
    public void unsubscribe() {
        subscriptions.b();
    }

    @Override
    public void addText(BuddiesAdapter.Text text) {
        final BuddiesAdapter.Text fText = text;
        j_2.e(text, "text");
        l subscription = i.e_2.o(fText).j(
                        new e_2<BuddiesAdapter.Text, Boolean>() {
                            @Override
                            public final Boolean call(BuddiesAdapter.Text text) {
                                // The repository write happens inside the mapping callback, in the
                                // chain given provider.io(). An unknown tag name reaches
                                // updateText as -1.
                                BuddiesPresenter.this.getRepository().updateText(text.getText(), tagId(text.getTag()));
                                return Boolean.TRUE;
                            }
                        }).F(this.provider.io()).t(this.provider.ui()).C(
                        new k<BuddiesAdapter.Text>() {

                            public void onNext(BuddiesAdapter.Text text) {
                                j_2.e(text, "text");
                            }

                            // On failure nothing is shown to the user. The saved message appears
                            // only in onCompleted.
                            public void onError(Throwable e) {
                                j_2.e(e, "e");
                            }

                            public void onCompleted() {
                                BuddiesPresenter.this.getView().showMessageAdded();
                            }
                        });
        this.subscriptions.a(subscription);
    }

    @Override
    public void loadContents(String screen) {
        // Loads when the list is empty or a screen name is given. Otherwise the method does
        // nothing, and the upload below is skipped too.
        if (!(this.view.getItemCount() > 0) || (screen != null && screen.length() != 0)) {
            this.view.setLoadingIndicator(true);
            // This is the same call unsubscribe() makes. It runs before the new fetch is
            // registered, so it also reaches earlier add and upload subscriptions.
            this.subscriptions.b();
            l subscription = this.repository.getBuddies(screen)
                    .F(this.provider.io()).t(this.provider.ui()).B(new f_2<Buddies>() {

                        public void onError(Throwable e) {
                            j_2.e(e, "e");
                            // The indicator is turned off on both error and completion, never in
                            // onNext.
                            BuddiesPresenter.this.getView().setLoadingIndicator(false);
                        }

                        public void onCompleted() {
                            BuddiesPresenter.this.getView().setLoadingIndicator(false);
                        }

                        public void onNext(Buddies buddies) {
                            j_2.e(buddies, "buddies");
                            a.a("@@@ " + buddies.getData().size());
                            BuddiesPresenter.this.getView().setBuddies(buddies.getData());
                        }
                    });
            this.subscriptions.a(subscription);
            // The upload is attempted only when a load really starts.
            this.uploadContentsIfNecessary();
        }
    }

    @Override
    public void uploadContentsIfNecessary() {
        // Uploading needs a login. When logged out, this only logs.
        if (!TwitterUtils.isLogin()) {
            a.a("return by not login");
        } else {
            // Runs on provider.computation(), unlike the fetch and add, which use io().
            l subscription = this.repository.uploadBuddies().F(this.provider.computation()).t(this.provider.ui())
                    .B(new f_2<Boolean>() {
                        @Override
                        public void onNext(Boolean isUploading) {
                            a.a("UPLOAD onNext() : " + isUploading);
                        }

                        @Override
                        public void onError(Throwable e) {
                            j_2.e(e, "e");
                            // Upload errors are only logged and never reach the view.
                            e.printStackTrace();
                            a.a("UPLOAD onError() " + e);
                        }

                        @Override
                        public void onCompleted() {
                            a.a("UPLOAD onCompleted()");
                        }
                    });
            this.subscriptions.a(subscription);
        }
    }
}
