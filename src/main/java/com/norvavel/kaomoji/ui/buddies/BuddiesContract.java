/*
 * Contract for the buddies screen: the presenter pushes buddy lists, loading state and messages
 * into the view, and takes requests to save a text, load by screen or upload.
 */
package com.norvavel.kaomoji.ui.buddies;

import com.norvavel.kaomoji.BasePresenter;
import com.norvavel.kaomoji.BaseView;
import com.norvavel.kaomoji.data.model.Buddy;

import java.util.List;

public interface BuddiesContract {

    interface View extends BaseView<Presenter> {

        /**
         * Lets the presenter skip a reload while items are already shown.
         */
        int getItemCount();

        void setBuddies(List<Buddy> buddies);

        void setLoadingIndicator(boolean active);

        void showMessage(String message);

        void showMessageAdded();

    }

    interface Presenter extends BasePresenter {

        void addText(BuddiesAdapter.Text text);

        void loadContents(String screen);

        void uploadContentsIfNecessary();

    }

}
