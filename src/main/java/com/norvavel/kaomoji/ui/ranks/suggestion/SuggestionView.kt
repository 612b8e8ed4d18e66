/*
 * Shows suggestions in a grid that collapses to at most two rows, with a button that switches
 * between that height and the full content height. update builds a new adapter, binds it to the
 * grid, resets to collapsed and works out the collapsed height from the total span. update must
 * run before the button is tapped, because expanding uses the grid field that update sets. Each
 * toggle swaps the button icon and calls showIme with the opposite of the new expanded state.
 */
package com.norvavel.kaomoji.ui.ranks.suggestion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.data.model.Suggestion
import com.norvavel.kaomoji.util.showIme
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SuggestionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : CoordinatorLayout(context, attrs) {

  companion object {
    private const val SUGGESTION_ITEM_HEIGHT_DP = 36
  }

  private lateinit var recyclerView: SuggestionRecyclerView

  private lateinit var adapter: SuggestionAdapter
  private val expandFab: FloatingActionButton

  /**
   * Collapsed height in pixels, set by update and reapplied on every collapse.
   */
  private var suggestionHeight = 0
  private var expanded = false

  init {
    inflate(context, R.layout.view_suggestion, this)

    expandFab = findViewById(R.id.fab_expand)
    expandFab.setOnClickListener {
      expandSuggestions(!expanded)
    }
  }

  private fun dpToPx(dp: Int): Int {
    return (dp * context.resources.displayMetrics.density).toInt()
  }

  private fun expandSuggestions(expand: Boolean) {
    expanded = expand
    val height = if (expand) ViewGroup.LayoutParams.WRAP_CONTENT else suggestionHeight
    val iconRes = if (expand) R.drawable.ic_expand_less else R.drawable.ic_expand_more

    recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)
    expandFab.setImageDrawable(ContextCompat.getDrawable(context, iconRes))

    // Queued on the main dispatcher, so showIme runs after this call returns rather than inline.
    GlobalScope.launch(Dispatchers.Main) {
      this@SuggestionView.showIme(!expand)
    }
  }

  fun update(suggestions: List<Suggestion>, suggestionCallback: SuggestionAdapter.Callback) {
    adapter = SuggestionAdapter(
      LayoutInflater.from(context),
      suggestionCallback
    )

    recyclerView = findViewById<SuggestionRecyclerView>(R.id.suggestion_recycler_view).also {
      it.adapter = adapter
    }

    expandSuggestions(false)

    adapter.updateItems(suggestions)
    adapter.notifyDataSetChanged()

    val spans = suggestions.map { it.span }
    val totalSpans = spans.sum()
    // A partial last row counts as a row. For example, spans summing to 30 give 3.
    val maxRows = (totalSpans + SuggestionRecyclerView.SPAN_COUNT - 1) / SuggestionRecyclerView.SPAN_COUNT
    // With fewer than two suggestions the grid gets zero height; otherwise it shows at most two
    // rows, e.g. spans summing to 30 give maxRows 3 but rows 2.
    val rows = if (suggestions.size < 2) 0 else minOf(maxRows, 2)

    // For example, 2 rows at 36 dp on a density of 2.0 give 144 px.
    suggestionHeight = dpToPx(rows * SUGGESTION_ITEM_HEIGHT_DP)
    recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, suggestionHeight)

    // The button shows only when the content needs more rows than the collapsed grid shows.
    if (maxRows > 2) {
      expandFab.show()
    } else {
      expandFab.hide()
    }
  }
}
