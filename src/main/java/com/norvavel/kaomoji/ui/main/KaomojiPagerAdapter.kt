/*
 * Supplies one page per tag to a ViewPager. Each page is a swipe-refresh layout wrapping a
 * staggered-grid RecyclerView. instantiateItem inflates the page, tags its root with the position,
 * configures it, then asks OnPageListener.loadPage to fill it. destroyItem reports removePage
 * before detaching the view. The inflated layout itself is the page key. The context,
 * swipeRefreshLayout, recyclerView and adapter fields are overwritten on every instantiateItem, so
 * they always refer to the most recently created page, not the visible one.
 */
package com.norvavel.kaomoji.ui.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.PagerAdapter
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.ui.ScrollChildSwipeRefreshLayout
import com.norvavel.kaomoji.ui.buddies.MarginDecoration

class KaomojiPagerAdapter(
        private val pageListener: OnPageListener,
        private val gridListener: KaomojiGridAdapter.OnClicksListener,
        private val tagSize: Int,
        private val columnSize: Int
) : PagerAdapter() {

        /**
         * Set from the container in instantiateItem. initializePage dereferences it with !!, so
         * instantiateItem must assign it before calling initializePage.
         */
        private var context: Context? = null

        /**
         * Reassigned for every page, so it holds only the last inflated page's view.
         */
        lateinit private var swipeRefreshLayout: ScrollChildSwipeRefreshLayout

        lateinit private var recyclerView: RecyclerView

        /**
         * Replaced on every initializePage, so it holds the grid adapter of the last initialized
         * page only.
         */
        private var adapter: KaomojiGridAdapter? = null

        /**
         * Identity comparison works because instantiateItem returns the inflated layout itself as
         * the key object.
         */
        override fun isViewFromObject(
                view: View,
                `object`: Any
        ) = view === `object`

        override fun getCount(): Int {
                // Fixed at construction. The page count cannot change without creating a new
                // adapter.
                return tagSize
        }

        override fun instantiateItem(
                collection: ViewGroup,
                position: Int
        ): Any {
                context = collection.context
                val layoutInflater
                        = LayoutInflater.from(collection.context)
                val layout = layoutInflater
                        .inflate(
                                R.layout.pager_item,
                                collection,
                                false
                        ) as ViewGroup
                swipeRefreshLayout = layout
                        .findViewById(R.id.swipe_layout)
                recyclerView = layout
                        .findViewById(R.id.recycler_view)
                // Storing the position as the view tag marks which page this layout belongs to.
                layout.tag = position
                collection.addView(layout)
                // initializePage reads the fields assigned just above, so it must run after them.
                // It runs before loadPage, so the grid and its adapter exist when the listener is
                // asked to load.
                initializePage(position)
                pageListener.loadPage(position)
                return layout
        }

        private fun initializePage(position: Int) {

                // swipe refresh layout
                val swipeColors = intArrayOf(
                        ContextCompat.getColor(
                                context!!,
                                R.color.primaryColor
                        ),
                        ContextCompat.getColor(
                                context!!,
                                R.color.accentColor
                        ),
                        ContextCompat.getColor(
                                context!!,
                                R.color.primaryColorDark
                        )
                )
                swipeRefreshLayout.setColorSchemeColors(
                        *swipeColors
                )
                swipeRefreshLayout.setScrollUpChild(
                        recyclerView
                )
                swipeRefreshLayout.setSwipeUpEnabled(
                        false
                )

                // recycler view layout manager
                val layoutManager = StaggeredGridLayoutManager(
                        columnSize,
                        StaggeredGridLayoutManager.VERTICAL
                )
                // Prefetch lets the layout manager request upcoming items ahead of scrolling.
                layoutManager.setItemPrefetchEnabled(
                        true
                )

                // recycler view
                recyclerView.addItemDecoration(
                        MarginDecoration()
                )
                recyclerView.setHasFixedSize(
                        true
                )
                recyclerView.layoutManager = layoutManager
                // Each page gets its own adapter, starting with an empty list and carrying the
                // page position. The grid shows nothing until data is supplied after loadPage.
                adapter = KaomojiGridAdapter(
                        gridListener,
                        ArrayList(),
                        position
                )
                recyclerView.adapter = adapter
        }

        override fun destroyItem(
                collection: ViewGroup,
                position: Int,
                view: Any
        ) {
                // The listener hears about the removal before the view is detached from the
                // container.
                pageListener.removePage(
                        position
                )
                collection.removeView(
                        view as View
                )
        }

        /**
         * Implemented by the host. loadPage fires once for each instantiated page, and removePage
         * fires once for each destroyed page, both with the page position.
         */
        interface OnPageListener {

                fun loadPage(
                        position: Int
                )

                fun removePage(
                        position: Int
                )
        }
}
