/*
 * Pairs a view and a presenter for a dialog about one text item: the presenter gets item actions
 * keyed by text and tag id, and the view gets the item to show, tag names to forward and toast
 * messages.
 */
package com.norvavel.kaomoji.ui.item;

import com.norvavel.kaomoji.BasePresenter;
import com.norvavel.kaomoji.BaseView;

public interface ItemDialogContract {

    interface View extends BaseView<Presenter> {

        void loadItem(String text, int tagId);

        void sendDictionary(String text, String name);

        void sendPalette(String text, String name);

        void showMessage(String text);
    }

    interface Presenter extends BasePresenter {

        void deleteItem(String text, int tagId);

        void requestDictionary(String text, int tagId);

        void requestPalette(String text, int tagId);

        void updateItem(String text, int tagId);
    }
}
