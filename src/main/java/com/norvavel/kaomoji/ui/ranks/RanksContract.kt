/*
 * Pairs the ranks screen with its presenter. The presenter loads items for a search word and
 * handles clicks, while the view shows the loading state, applies a DiffUtil result together with
 * the new list, and opens a move dialog for a text.
 */
package com.norvavel.kaomoji.ui.ranks

import androidx.recyclerview.widget.DiffUtil
import com.norvavel.kaomoji.BasePresenter
import com.norvavel.kaomoji.BaseView
import com.norvavel.kaomoji.data.model.Item

interface RanksContract {

    interface View : BaseView<Presenter> {

        fun setLoadingIndicator(active: Boolean)

        fun setTexts(diff: DiffUtil.DiffResult, items: List<Item>)

        fun openMoveDialog(text: String)
    }

    interface Presenter : BasePresenter {

        /**
         *　単語を読み込みます
         */
        fun load(word: String? = null)

        /**
         * 単語をクリック
         */
        fun clickItem(text: String)

    }
}
