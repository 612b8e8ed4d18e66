/*
 * Hosts the main kaomoji screen: a tab strip, a swipeable pager of kaomoji grids, a category grid
 * and a row of action buttons, and acts as the view side for a presenter. The presenter must be
 * assigned before initialize, which stores the column size and then builds the tabs, the pager and
 * the category pad in that order. Tapping a tab calls movePage, and swiping the pager moves the
 * tab strip. The pager adapter asks the presenter to load or drop pages, and grid clicks are
 * passed to the presenter as well. The button listeners and several view calls reach the hosting
 * activity through requireActivity and cast it to KaomojiActivity.
 */
package com.norvavel.kaomoji.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.data.model.Item
import com.norvavel.kaomoji.databinding.ViewKaomojiBinding
import com.norvavel.kaomoji.ui.buddies.BuddiesActivity
import com.norvavel.kaomoji.ui.edit.EditDialogActivity
import com.norvavel.kaomoji.ui.item.ItemDialogActivity
import com.norvavel.kaomoji.ui.ranks.RanksActivity
import com.norvavel.kaomoji.util.AnalyticsUtils
import com.norvavel.kaomoji.util.PrefUtils
import com.norvavel.kaomoji.util.SnackbarUtils
import com.norvavel.kaomoji.util.ToastUtils
import com.norvavel.kaomoji.util.isInternetConnected
import com.norvavel.kaomoji.util.translateForUser
import com.google.android.material.tabs.TabLayout

import timber.log.Timber

import kotlin.math.min

@SuppressLint("ViewConstructor")
class KaomojiView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs), KaomojiContract.View {

    /**
     * Read when the category pad is built and on every page load and click, so it must be set
     * before initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: KaomojiContract.Presenter
    private val binding: ViewKaomojiBinding
    /**
     * Set by initialize and handed to each new pager adapter; it stays 0 until then.
     */
    private var columnSize: Int = 0

    init {
        // Inflates directly into this layout as parent, so the binding's views become children of
        // this view.
        binding = ViewKaomojiBinding.inflate(LayoutInflater.from(context), this@KaomojiView)
        // Runs at construction, before any presenter exists; these listeners only talk to the
        // hosting activity.
        setFabListeners()
    }

    private fun initializeCategoryPad() {
        binding.recyclerViewCategory.let {
            it.setHasFixedSize(true)
            it.layoutManager = GridLayoutManager(it.context, 4)
            // showCategoryPad later casts this adapter back, so items can only be shown after
            // initialize.
            it.adapter = CategoryGridAdapter(presenter)
        }
    }

    private fun initializeTabs(tags: List<String>) {
        // Example: at density 2.0 the 4dp indicator becomes 8 px.
        val indicatorHeight = resources.displayMetrics.density.times(4).toInt() // 4dp
        binding.tabLayout.let {
            // Tabs and listeners from an earlier initialize are cleared so that they are not
            // doubled.
            it.removeAllTabs()
            it.clearOnTabSelectedListeners()
            it.tabMode = TabLayout.MODE_SCROLLABLE
            it.tabGravity = TabLayout.GRAVITY_FILL
            it.setSelectedTabIndicatorColor(ContextCompat.getColor(it.context, R.color.md_white_1000))
            it.setSelectedTabIndicatorHeight(indicatorHeight)
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // TabLayout selects the first tab added to an empty strip, and this listener
                    // is already attached then; with tabCount at 1 the guard skips that selection,
                    // so building the strip does not overwrite the saved page. A strip with only
                    // one tab never moves the pager from here.
                    if (binding.tabLayout.tabCount > 1) {
                        movePage(tab.position)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            for (tag in tags) {
                val tab = binding.tabLayout.newTab().setText(tag.translateForUser())
                it.addTab(tab)
            }
        }
    }

    private fun initializeViewPager(initialTag: String?, tags: List<String>) {
        // The pager adapter reports the pages it needs and the pages it drops, and both go
        // straight to the presenter by page number.
        val pageListener = object : KaomojiPagerAdapter.OnPageListener {
            override fun loadPage(pageNumber: Int) {
                presenter.loadPage(pageNumber)
            }

            override fun removePage(pageNumber: Int) {
                presenter.removePage(pageNumber)
            }
        }
        val clicksListener = object : KaomojiGridAdapter.OnClicksListener {
            override fun onClickItem(item: Item, position: Int) {
                Timber.d("${item.tag} ${item.text}")
                // The tap is logged and reported before the presenter acts on the text.
                AnalyticsUtils.sendEventText(item.tag, item.text)
                presenter.clickItem(item.text, position)
            }

            override fun onClickTag(tag: String) {
                presenter.movePage(tag)
            }

            override fun onLongClickItem(item: Item, position: Int) {
                presenter.openItemDialog(item, position)
            }
        }
        binding.pager.apply {
            // Keeps the tab strip in step with pager swipes. initialize can run more than once, so
            // the listener of an earlier call is cleared first.
            clearOnPageChangeListeners()
            addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
            // One page per tag, with each grid laid out using the stored column size.
            adapter = KaomojiPagerAdapter(
                    pageListener,
                    clicksListener,
                    tags.size,
                    columnSize
            )
            // scroll
            var position = tags.indexOf(initialTag)
            // A null or unknown initial tag gives -1, so the saved position is used.
            if (position < 0) {
                position = PrefUtils.getCurrentPosition(context)
            }
            // Clamps a saved position that came from a longer tag list: with 3 tags and a saved 5,
            // the pager starts at 0.
            if (position >= tags.size) {
                position = 0
            }
            // Deferred until layout, because the tab strip cannot scroll to a tab before it has
            // been measured.
            movePageDelay(position)
        }
    }

    private fun setFabListeners() {
        val timeSec = (System.currentTimeMillis() / 1000).toInt()
        val res = if (timeSec > 1493132400) System.currentTimeMillis() % 7 else System.currentTimeMillis() % 2
        val icons = resources.obtainTypedArray(R.array.fab_icon_res)
        icons.recycle()
        val links = resources.getStringArray(R.array.fab_links)
        val index = min(res.toInt(), links.size.dec())

        // Each button casts the host to KaomojiActivity, so any other host would throw
        // ClassCastException.
        binding.fabAdd.setOnClickListener { (requireActivity() as KaomojiActivity).startActivityDelay(EditDialogActivity::class.java) }

        binding.fabRank.setOnClickListener {
            // The ranks and buddies screens open only when there is a connection; otherwise a
            // toast is shown.
            if (isInternetConnected()) {
                (requireActivity() as KaomojiActivity).startActivityDelay(RanksActivity::class.java)
            } else {
                showMessageNoNetwork()
            }
        }
        binding.fabFellow.setOnClickListener {
            if (isInternetConnected()) {
                (requireActivity() as KaomojiActivity).startActivityDelay(BuddiesActivity::class.java)
            } else {
                showMessageNoNetwork()
            }
        }

        binding.fabCategory.setOnClickListener {
            // Only shows the pad; closeCategoryPad hides it again.
            binding.recyclerViewCategory.visibility = View.VISIBLE
        }

        binding.fabRemoveAd.setOnClickListener {
            (requireActivity() as KaomojiActivity).showRewardedAd()
        }
    }

    // Walks up the context wrappers to the hosting activity.
    private fun requireActivity(): Activity {
        var ctx: Context? = context
        // A view's context may be wrapped, so the chain is unwrapped through baseContext until an
        // Activity turns up; a chain without one ends in the exception below.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        throw IllegalStateException("View $this is not attached to an Activity")
    }

    //////////////////////////////////////////////////////////////////////
    // view

    override fun initialize(initialTag: String?, tags: List<String>, columnSize: Int) {
        // Stored first because initializeViewPager passes it to the adapter.
        this.columnSize = columnSize
        initializeTabs(tags)
        initializeViewPager(initialTag, tags)
        initializeCategoryPad()
    }

    override fun showCategoryPad(items: List<Item>) {
        // Assumes initialize has already set a CategoryGridAdapter; before that the cast fails.
        binding.recyclerViewCategory.let {
            (it.adapter as CategoryGridAdapter).updateItems(items)
        }
    }

    override fun closeCategoryPad() {
        binding.recyclerViewCategory.visibility = View.GONE
    }

    override fun copyToClipboard(text: String) {
        val cm = ContextCompat.getSystemService(context, ClipboardManager::class.java)
        // If no clipboard service is returned, nothing is copied.
        cm?.primaryClip = ClipData.newPlainText("data", text)
    }

    override fun movePage(position: Int) {
        // Saved first, so a later initialize without a matching initial tag reopens this page.
        PrefUtils.setCurrentPosition(context, position)
        binding.pager.currentItem = position
    }

    override fun movePageDelay(position: Int) {
        val tabLayout = binding.tabLayout
        // Fires on the next layout pass, then moves the pager, scrolls the tab strip to the same
        // position and loads the top ad.
        tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                movePage(position)
                tabLayout.setScrollPosition(position, 0f, true)
                (requireActivity() as KaomojiActivity).loadTopAd()
                // Removed inside the callback so the move and the ad load happen once, not on
                // every later layout.
                tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun openItemDialog(item: Item, tagId: Int) {
        // tagId goes into the dialog's intent along with the item.
        context.startActivity(ItemDialogActivity.newIntent(context, item, tagId))
    }

    override fun setLoadingIndicator(isLoading: Boolean, pageNumber: Int) {
        binding.pager.setLoadingIndicator(isLoading, pageNumber)
    }

    override fun showMessage(message: String) {
        ToastUtils.show(context, message)
    }

    override fun showSendMessage(text: String) {
        SnackbarUtils.showWithButton(binding.coordinatorLayout, text, 3000, 10)
    }

    override fun showMessageLoading() {
        ToastUtils.show(context, context.getString(R.string.app_message_loading))
    }

    override fun showMessageNoNetwork() {
        ToastUtils.show(context, context.getString(R.string.app_message_network))
    }

    override fun showProgressBar(visible: Boolean) {
        (requireActivity() as KaomojiActivity).showProgressBar(visible)
    }

    override fun showTextsToPage(items: List<Item>, pageNumber: Int) {
        binding.pager.setTextsToPage(items, pageNumber)
    }

    override fun finishAfterSetResult(text: String) {
        val activity = requireActivity() as KaomojiActivity
        val intent = Intent().apply {
            // Hands the chosen text back to the calling activity under EXTRA_REPLACE_KEY with
            // RESULT_OK, then closes this activity.
            putExtra(KaomojiActivity.EXTRA_REPLACE_KEY, text)
        }
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    override fun finishAll() {
        // Finishes the host and the activities below it in the task that share its affinity.
        ActivityCompat.finishAffinity(requireActivity())
    }

}
