/*
 * Pairs the presenter and view interfaces of the main kaomoji screen. The view forwards user
 * actions such as item clicks, page moves and dialog requests to the Presenter. The Presenter
 * drives the view back through calls like initialize, showTextsToPage, showCategoryPad and
 * finishAfterSetResult. Pages are addressed by an int position into the presenter's list of tags.
 */
package com.norvavel.kaomoji.ui.main;

import com.norvavel.kaomoji.BasePresenter;
import com.norvavel.kaomoji.BaseView;
import com.norvavel.kaomoji.data.model.Item;

import java.util.List;

public interface KaomojiContract {
    interface Presenter extends BasePresenter {
        void clickItem(String text, int position);
        void changeColumnSize();
        void deleteAllKaomoji();
        void loadPage(int position);
        void loadTabs();
        void movePage(int position);
        void movePage(String tag);
        void openItemDialog(Item item, int position);
        void removePage(int position);
        void setLoadCategoryPad();
    }

    interface View extends BaseView<Presenter> {
        void closeCategoryPad();
        void copyToClipboard(String text);
        void movePage(int position);
        void movePageDelay(int position);
        /**
         * Unlike the presenter's openItemDialog, this receives the tag's id rather than its page
         * position.
         */
        void openItemDialog(Item item, int tagId);
        void setLoadingIndicator(boolean active, int position);
        void showCategoryPad(List<Item> categoryItems);
        void showMessage(String text);
        void showMessageLoading();
        void showMessageNoNetwork();
        void showProgressBar(boolean showProgressBar);
        void showSendMessage(String text);
        void initialize(String initialTag, List<String> tags, int columnSize);
        void showTextsToPage(List<Item> items, int position);
        void finishAfterSetResult(String text);
        void finishAll();
    }
}
