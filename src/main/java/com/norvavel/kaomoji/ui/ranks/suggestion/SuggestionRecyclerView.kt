/*
 * Lays suggestions out on a 13-column grid where each item fills as many columns as its own span,
 * so short items share a row.
 */
package com.norvavel.kaomoji.ui.ranks.suggestion

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvavel.kaomoji.data.model.Suggestion
import com.norvavel.kaomoji.ui.buddies.MarginDecoration

class SuggestionRecyclerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

  companion object {
    const val SPAN_COUNT = 13
  }

  init {
    layoutManager = object : GridLayoutManager(context, SPAN_COUNT) {
      override fun supportsPredictiveItemAnimations() = false
    }.also {
      it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Spans are read from the adapter at layout time, so a SuggestionAdapter must be attached
        // before the grid lays out, and each span should fall between 1 and 13.
        override fun getSpanSize(position: Int) =
          (adapter as SuggestionAdapter).items[position].span
      }
    }
    addItemDecoration(MarginDecoration())
  }
}
