/*
 * Extends ViewPager with two calls that reach into a single page by its number: one toggles that
 * page's pull-to-refresh spinner, and the other hands new items to that page's grid adapter. Both
 * find the page with findViewWithTag, so the adapter must tag each page view with its Int page
 * number.
 */
package com.norvavel.kaomoji.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.data.model.Item

@SuppressLint("ViewConstructor")
class KaomojiViewPager @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    fun setLoadingIndicator(isLoading: Boolean, pageNumber: Int) {
        findViewWithTag<View>(pageNumber).let { v ->
            v.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).post {
                v.findViewById<SwipeRefreshLayout>(R.id.swipe_layout).isRefreshing = isLoading
            }
        }
    }

    fun setTextsToPage(items: List<Item>, pageNumber: Int) {
        // Expects the page's grid to hold a KaomojiGridAdapter and replaces its items in place.
        findViewWithTag<View>(pageNumber).let { v ->
            v.findViewById<RecyclerView>(R.id.recycler_view).let { view ->
                (view.adapter as KaomojiGridAdapter).updateItems(items)
            }
        }
    }
}
