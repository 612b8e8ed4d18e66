/*
 * Custom layout that shows the ranks list and a tag suggestion strip, and serves as the
 * presenter's view. The presenter pushes diff results through setTexts, which updates the adapter,
 * scrolls to the top and rebuilds the suggestions from the new items. Clicks start other
 * activities through the hosting RanksActivity, found by walking up the context chain. The loading
 * indicator and the search field are looked up on that activity, not in this layout.
 */
package com.norvavel.kaomoji.ui.ranks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.data.model.Item
import com.norvavel.kaomoji.data.model.Suggestion
import com.norvavel.kaomoji.databinding.ViewRanksBinding
import com.norvavel.kaomoji.ui.edit.EditDialogActivity
import com.norvavel.kaomoji.ui.ranks.suggestion.SuggestionAdapter
import com.norvavel.kaomoji.ui.ranks.suggestion.SuggestionRecyclerView
import com.norvavel.kaomoji.ui.ranks.suggestion.SuggestionView
import com.norvavel.kaomoji.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RanksView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet), RanksContract.View {

    override lateinit var presenter: RanksContract.Presenter

    private val callback = object : ItemAdapter.Callback {
        override fun onItemClicked(view: View, item: Item) {
            getActivity<RanksActivity>().run {
                startActivity(AddSelectorActivity.newIntent(context, item))
            }
        }
    }
    /**
     * Puts the tapped tag into the search field with the cursor at its end; search is assigned in
     * updateSuggestions before this callback is passed to the suggestion view.
     */
    private val suggestionCallback = object : SuggestionAdapter.Callback {
        override fun onItemClicked(view: View, tag: String) {
            search.run {
                setText(tag)
                setSelection(tag.length)
            }
        }
    }

    private val binding = ViewRanksBinding.inflate(LayoutInflater.from(context), this, true)
    private val suggestionView = binding.viewSuggestion
    private val adapter = ItemAdapter(LayoutInflater.from(context), callback)
    private val recyclerView = binding.recyclerView
    /**
     * Stays unset until the first non-empty result reaches updateSuggestions.
     */
    private lateinit var search: EditText

    init {
        recyclerView.setAdapter(adapter)
    }

    // Walks the context wrappers up to the hosting activity.
    private inline fun <reified T : Activity> getActivity(): T {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx as T
            }
            ctx = ctx.baseContext
        }
        // Reached when the chain of wrappers ends without finding an Activity.
        throw IllegalStateException("View $this is not attached to an Activity")
    }

    // Packs tags into rows of 13 span units and gives each tag a share proportional to its length.
    private fun convertSuggestions(items: List<Item>): List<Suggestion> {
        val totalSpan = SuggestionRecyclerView.SPAN_COUNT
        // Duplicate tags collapse and the rest are sorted, so index i here matches index i of the
        // flattened spans below.
        val tags = items.map { it.tag }.toSet().sorted()

        val sublists = mutableListOf<MutableList<Int>>()
        var buffer = mutableListOf<Int>()
        tags.map { it.length }.forEach {
            // A row closes when the next length would overflow the span; an empty buffer always
            // takes the tag, so a tag longer than the span gets a row of its own.
            if (buffer.isNotEmpty() && buffer.sum() + it > totalSpan) {
                sublists.add(buffer)
                buffer = mutableListOf(it)
            } else {
                buffer.add(it)
            }
        }
        sublists.add(buffer)

        val distributed = sublists
            .map {
                val sum = it.sum()
                // Each tag's share is truncated toward zero, so a row can fall short of the full
                // span.
                it.map { n -> (n.toDouble() / sum * totalSpan).toInt() }
            }
            .map {
                // The last cell takes whatever the others leave, so every row sums to exactly the
                // span. With a span of 13 and lengths 5, 4 and 6, the rows are [5,4] and [6]:
                // 5/9*13 truncates to 7, the last cell gets 13-7=6, and [6] becomes [13]. An empty
                // items list would reach take(-1), which throws, and setTexts calls this only for
                // non-empty results.
                val remains = it.take(it.size - 1).toMutableList()
                remains.add(totalSpan - remains.sum())
                remains
            }
            .flatten()

        return tags.mapIndexed { i, tag -> Suggestion(tag, distributed[i]) }
    }

    private fun showMessage(message: String) {
        ToastUtils.show(context, message)
    }

    private fun showMessageAdded() {
        showMessage(context.getString(R.string.message_saved))
    }

    private fun updateSuggestions(items: List<Item>) {
        getActivity<RanksActivity>().run {
            // The search field belongs to the activity, so it is found there rather than through
            // the binding.
            search = findViewById(R.id.search)
        }

        val suggestions = convertSuggestions(items)
        suggestionView.update(suggestions, suggestionCallback)
    }

    override fun openMoveDialog(text: String) {
        getActivity<RanksActivity>().run {
            startActivity(EditDialogActivity.newIntent(context, text))
        }
    }

    override fun setLoadingIndicator(loading: Boolean) {
        getActivity<RanksActivity>().run {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = loading
        }
    }

    override fun setTexts(result: DiffUtil.DiffResult, items: List<Item>) {
        // The adapter gets the new list before the diff is dispatched, so the change notifications
        // line up with the new data.
        adapter.updateItems(items)
        result.dispatchUpdatesTo(adapter)
        GlobalScope.launch(Dispatchers.Main) {
            // Scrolls back to the top 300 ms after the update, on the main thread.
            delay(300)
            recyclerView.smoothScrollToPosition(0)
        }
        // An empty result shows a toast and leaves the current suggestions unchanged.
        if (items.isEmpty()) {
            showMessage(context.getString(R.string.no_result))
        } else {
            updateSuggestions(items)
        }
    }
}
