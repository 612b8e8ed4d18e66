package com.norvavel.kaomoji.ui.emoji;

import com.norvavel.kaomoji.BasePresenter;
import com.norvavel.kaomoji.BaseView;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface EmojiContract {

  interface View extends BaseView<Presenter> {

    void setLoadingIndicator(boolean active);

    void setEmojis(List<String> emojis);

    /**
     * The presenter uses this count to skip reloading when items are already shown.
     */
    int getItemCount();

    void showMessage(String message);
  }

  interface Presenter extends BasePresenter {

    void loadContents();
  }
}
