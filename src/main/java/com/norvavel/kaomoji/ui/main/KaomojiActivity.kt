package com.norvavel.kaomoji.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import com.norvavel.kaomoji.BusProvider
import com.norvavel.kaomoji.Injection
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.databinding.ActivityKaomojiBinding
import com.norvavel.kaomoji.ui.BaseActivity
import com.norvavel.kaomoji.ui.category.CategoryActivity
import com.norvavel.kaomoji.ui.emoji.EmojiActivity
import com.norvavel.kaomoji.ui.manual.ManualActivity
import com.norvavel.kaomoji.ui.opinion.OpinionActivity
import com.norvavel.kaomoji.ui.setting.SettingsActivity
import com.norvavel.kaomoji.ui.setting.SettingsFragment
import com.norvavel.kaomoji.util.PrefUtils
import com.norvavel.kaomoji.util.TimestampUtils
import com.norvavel.kaomoji.util.ToastUtils
import com.squareup.otto.Subscribe

/**
 * The main screen. Started by the launcher, by a tag shortcut (EXTRA_TAG) or by an input method
 * through Mushroom (ACTION_INTERCEPT with the input text in EXTRA_REPLACE_KEY, answered by
 * KaomojiView.finishAfterSetResult).
 */
class KaomojiActivity : BaseActivity() {

    companion object {
        const val ACTION_INTERCEPT = "com.adamrocker.android.simeji.ACTION_INTERCEPT"
        const val EXTRA_REPLACE_KEY = "replace_key"
        const val EXTRA_TAG = "tag"

        const val START_DELAY_MILLIS = 200L
        /** How long a watched rewarded ad hides the banners: one day. */
        const val REMOVE_AD_SECONDS = 24 * 60 * 60
    }

    private lateinit var binding: ActivityKaomojiBinding

    private lateinit var presenter: KaomojiContract.Presenter

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKaomojiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val toggle = ActionBarDrawerToggle(this, binding.drawer, binding.toolbar,
                R.string.main_drawer_open, R.string.main_drawer_close)
        binding.drawer.addDrawerListener(toggle)
        toggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener { item ->
            binding.drawer.closeDrawer(GravityCompat.START)
            when (item.itemId) {
                R.id.nav_emoji -> startActivity(Intent(this, EmojiActivity::class.java))
                R.id.nav_category -> startActivity(Intent(this, CategoryActivity::class.java))
                R.id.nav_manual -> startActivity(Intent(this, ManualActivity::class.java))
                R.id.nav_opinion -> startActivity(Intent(this, OpinionActivity::class.java))
                R.id.nav_settings -> startActivity(Intent(this, SettingsActivity::class.java))
                R.id.nav_column -> {
                    presenter.changeColumnSize()
                    // Rebuilds the pages with the new column count.
                    presenter.loadTabs()
                }
            }
            true
        }

        val fromMush = intent.action == ACTION_INTERCEPT
        val initialTag = if (fromMush) {
            intent.getStringExtra(EXTRA_REPLACE_KEY) ?: ""
        } else {
            intent.getStringExtra(EXTRA_TAG)
        }
        presenter = KaomojiPresenter(
                initialTag,
                fromMush,
                binding.kaomojiView,
                Injection.repository(applicationContext),
                Injection.scheduler()
        )

        // Registered for the whole life of the screen, because Settings posts its reset while this
        // screen is paused.
        BusProvider.getInstance().register(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }

    override fun onPause() {
        presenter.unsubscribe()
        super.onPause()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        BusProvider.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    @Subscribe
    fun onButtonClick(event: SettingsFragment.ButtonClickEvent) {
        presenter.deleteAllKaomoji()
    }

    /**
     * Starts the screen after a short delay, so the button's ripple shows first.
     */
    fun startActivityDelay(cls: Class<*>) {
        handler.postDelayed({ startActivity(Intent(this, cls)) }, START_DELAY_MILLIS)
    }

    /**
     * No rewarded-ad SDK is served here, so the reward is granted at once: banners stay hidden for
     * REMOVE_AD_SECONDS.
     */
    fun showRewardedAd() {
        PrefUtils.setAdExpire(this, TimestampUtils.timestamp() + REMOVE_AD_SECONDS)
        loadTopAd()
        ToastUtils.show(this, getString(R.string.main_ad_removed))
    }

    /**
     * The banner (admob in ad_layout) shows only once the ad expiry has passed.
     */
    fun loadTopAd() {
        binding.adLayout.visibility =
                if (TimestampUtils.timestamp() > PrefUtils.getAdExpire(this)) View.VISIBLE else View.GONE
    }

    fun showProgressBar(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
