/*
 * Loads every tag with its texts and shows them as cards whose switches write back through the
 * repository. load reads the tag list once and builds one Category per tag on the io scheduler. It
 * then hands the finished list to the adapter on the ui scheduler. unsubscribe cancels a load that
 * is still running.
 */
package com.norvavel.kaomoji.ui.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvavel.kaomoji.Injection
import com.norvavel.kaomoji.data.source.local.TableTag
import com.norvavel.kaomoji.databinding.ViewCategoryBinding
import rx.Observable
import rx.subscriptions.CompositeSubscription

/**
 * One card per tag (in tag id order, so row position + 1 is the tag id) with its switch.
 */
class CategoryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = ViewCategoryBinding.inflate(LayoutInflater.from(context), this)
    private val repository = Injection.repository(context.applicationContext)
    private val provider = Injection.scheduler()
    private val subscriptions = CompositeSubscription()
    private val adapter = CategoryAdapter(object : CategoryAdapter.OnClickItemListener {
        override fun onClick(position: Int, checked: Boolean) {
            // The adapter's position is passed unchanged as the tag id, together with the switch
            // state.
            repository.updateTag(position, checked)
        }
    })

    init {
        orientation = VERTICAL
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.swipeLayout.setScrollUpChild(binding.recyclerView)
    }

    fun load() {
        binding.swipeLayout.isRefreshing = true
        // concatMap fetches the tags one after another, keeping the cards in list order. toList
        // emits only after every tag's texts have completed.
        subscriptions.add(repository.getTagsForCategory()
            .first()
            .flatMap { Observable.from(it) }
            .concatMap { tag ->
                val name = tag[TableTag.COLUMN_TAG] ?: ""
                // A missing or non-numeric access, such as "abc", becomes 0.
                val access = tag[TableTag.COLUMN_ACCESS]?.toIntOrNull() ?: 0
                repository.getTextsForCategory(name).map { items ->
                    // The card shows nine texts; a smaller tag gets blank cells.
                    val padding = List(maxOf(0, CategoryAdapter.ITEM_IDS.size - items.size)) { "" }
                    Category(name = name, items = items + padding, access = access)
                }
            }
            .toList()
            .subscribeOn(provider.io())
            .observeOn(provider.ui())
            .subscribe {
                adapter.updateItems(it)
                binding.swipeLayout.isRefreshing = false
            })
    }

    fun unsubscribe() {
        subscriptions.clear()
    }
}
