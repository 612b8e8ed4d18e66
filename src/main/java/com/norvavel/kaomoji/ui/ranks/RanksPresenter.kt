/*
 * Drives the ranks list: the first load fetches the repository's ranks once, keeps a random 500 of
 * them and caches them, and later loads narrow that cache by a tag query. Each load cancels the
 * one before it and diffs the new list against the last shown list on the computation scheduler.
 * It then hands the diff and the list to the view on the UI scheduler.
 */
package com.norvavel.kaomoji.ui.ranks

import androidx.recyclerview.widget.DiffUtil
import com.norvavel.kaomoji.data.model.Item
import com.norvavel.kaomoji.data.source.TextsRepository
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider
import rx.Observable
import rx.subscriptions.CompositeSubscription

class RanksPresenter(
    val repository: TextsRepository,
    val view: RanksContract.View,
    val provider: BaseSchedulerProvider
) : RanksContract.Presenter {

    /**
     * Holds the load now running; it is cleared at the start of each load and on unsubscribe.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Full set cached from the first non-empty result; while it is still empty, each load goes
     * back to the repository.
     */
    private var items = listOf<Item>()
    /**
     * List last handed to the view, used as the old side of the next diff.
     */
    private var lastItems = listOf<Item>()

    init {
        view.presenter = this
    }

    override fun subscribe() {
        load()
    }

    override fun unsubscribe() {
        subscriptions.clear()
    }

    override fun clickItem(text: String) {
        view.openMoveDialog(text)
    }

    override fun load(query: String?) {
        view.setLoadingIndicator(true)
        // Unsubscribes any earlier load so its result can no longer reach the view after this one
        // starts.
        subscriptions.clear()
        val source = if (items.isEmpty()) {
            repository.getRanks()
                .subscribeOn(provider.computation())
                .flatMap {
                    // The first two elements of each row become the item's fields in that order;
                    // shuffling before take gives a random sample capped at ITEM_SIZE_MAX.
                    val list = it.shuffled().take(ITEM_SIZE_MAX).map { sub ->
                        Item(sub[0], sub[1])
                    }
                    Observable.from(list)
                }
        } else {
            Observable.from(items)
                .subscribeOn(provider.computation())
                .filter {
                    // A null or empty query keeps every cached item; otherwise only items whose
                    // tag contains the query, case-sensitively, are kept.
                    query?.isNotEmpty() == true && it.tag.contains(query)
                            || query.isNullOrEmpty()
                }
        }
            .toList()
            .flatMap {
                val result = DiffUtil.calculateDiff(DiffUtilCallback(lastItems, it))
                Observable.just(Pair(result, it))
            }
            .observeOn(provider.ui())
            .subscribe {
                val (result, list) = it
                view.apply {
                    setTexts(result, list)
                    setLoadingIndicator(false)
                }
                lastItems = list
                // Only the first, unfiltered result is cached, so later filtered lists never
                // replace the full set.
                if (items.isEmpty()) {
                    items = list
                }
            }
        subscriptions.add(source)
    }

    companion object {
        private const val ITEM_SIZE_MAX = 500
    }
}
