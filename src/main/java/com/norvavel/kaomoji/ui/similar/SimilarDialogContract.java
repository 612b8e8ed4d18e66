package com.norvavel.kaomoji.ui.similar;

import com.norvavel.kaomoji.BasePresenter;
import com.norvavel.kaomoji.BaseView;

import java.util.List;

/**
 * Contract between the similar-texts dialog presenter and its view.
 */
public interface SimilarDialogContract {

    interface Presenter extends BasePresenter {
        void loadContents();

        void updateHistory( String key);
    }

    interface View extends BaseView<SimilarDialogContract.Presenter> {
        void showContents( List<String> contents);

        void showMessageAdded();

        /**
         * The presenter calls this with true before a load and with false just before
         * showContents.
         */
        void setLoadingIndicator(boolean active);
    }
}
