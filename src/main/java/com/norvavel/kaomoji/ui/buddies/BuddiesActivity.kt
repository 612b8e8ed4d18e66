/*
 * Hosts the buddies screen, where a presenter drives binding.buddiesView from the repository and
 * scheduler supplied by Injection. The presenter subscribes in onResume and unsubscribes in
 * onPause. Search submissions load contents through the presenter when logged in with
 * TwitterUtils, and otherwise open LoginActivity. The logout menu item logs out and shows an
 * AppLovin interstitial. Back presses first collapse the search view, then open
 * RectangleAdActivity once, and only after that finish the activity.
 */
package com.norvavel.kaomoji.ui.buddies

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.norvavel.kaomoji.AppApplication
import com.norvavel.kaomoji.Injection
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.databinding.ActivityBuddiesBinding
import com.norvavel.kaomoji.ui.BaseActivity
import com.norvavel.kaomoji.ui.RectangleAdActivity
import com.norvavel.kaomoji.util.AnalyticsUtils
import com.norvavel.kaomoji.util.AppLovinHelper
import com.norvavel.kaomoji.util.TwitterUtils

class BuddiesActivity : BaseActivity() {

    private lateinit var binding: ActivityBuddiesBinding

    private lateinit var presenter: BuddiesPresenter
    /**
     * Assigned in onCreateOptionsMenu from the search item's action view and read by
     * onBackPressed.
     */
    private lateinit var searchView: androidx.appcompat.widget.SearchView

    private var appLovinHelper: AppLovinHelper? = null

    /**
     * Set once the rectangle ad has been launched and never reset, so later back presses fall
     * through to super.
     */
    private var opened: Boolean = false

    @SuppressLint("RestrictedApi")
    override fun onBackPressed() {
        // An expanded search view is collapsed first, which consumes the press without finishing
        // the activity.
        if (!searchView.isIconified) {
            searchView.clearFocus()
            searchView.isIconified = true
        } else {
            if (opened) {
                super.onBackPressed()
            } else {
                opened = true
                window.decorView.let {
                    ContextCompat.startActivity(this, RectangleAdActivity.newIntent(it),
                            RectangleAdActivity.animation(it))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuddiesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.elevation = 0f
        val applicationContext = applicationContext
        presenter = BuddiesPresenter(
                Injection.repository(applicationContext),
                binding.buddiesView,
                Injection.scheduler()
        )
        // The cast requires the application object to be an AppApplication, or it throws
        // ClassCastException.
        TwitterUtils.init(applicationContext as AppApplication)
        appLovinHelper = AppLovinHelper(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.buddies, menu)
        searchView = menu.findItem(R.id.menu_search).actionView as androidx.appcompat.widget.SearchView
        searchView.queryHint = getString(R.string.menu_search)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(s: String): Boolean {
                if (TwitterUtils.isLogin()) {
                    AnalyticsUtils.sendEventBuddiesSearch(s)
                    // Searching requires login, and the query is sent as an analytics event before
                    // contents load.
                    presenter.loadContents(s)
                } else {
                    startActivity(Intent(this@BuddiesActivity, LoginActivity::class.java))
                }
                // Returning false lets the SearchView run its default submit handling after this
                // listener.
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {
                return false
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_logout) {
            if (TwitterUtils.isLogin()) {
                TwitterUtils.logout()
                binding.buddiesView.showMessage(getString(R.string.buddies_toast_logout))
                // appLovinHelper is assigned in onCreate, which runs before any menu item can be
                // selected.
                appLovinHelper!!.showInterstitial()
            } else {
                binding.buddiesView.showMessage(getString(R.string.buddies_toast_not_login))
            }
            return true
        }

        // Any other menu item is reported as unhandled.
        return false
    }

    override fun onPause() {
        presenter.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }
}
