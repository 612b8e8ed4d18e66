/*
 * Hosts a swipeable manual: a ViewPager filled by ManualFragmentAdapter with one page per topic
 * and tied to the layout's page indicator. A listener records the index of the selected page. The
 * first back press opens RectangleAdActivity with a transition built from the window's decor view
 * instead of leaving, and only a later press closes the screen.
 */
package com.norvavel.kaomoji.ui.manual

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.norvavel.kaomoji.databinding.ActivityManualBinding
import com.norvavel.kaomoji.ui.BaseActivity
import com.norvavel.kaomoji.ui.RectangleAdActivity

class ManualActivity : BaseActivity() {

    private lateinit var binding: ActivityManualBinding
    private lateinit var adapter: ManualFragmentAdapter
    private lateinit var pager: ViewPager

    private var currentPosition = 0

    /**
     * Set on the first back press, so the next press falls through to the normal back handling.
     */
    private var opened = false

    override fun onBackPressed() {
        if (opened) {
            super.onBackPressed()
        } else {
            opened = true
            val decorView = window.decorView
            ContextCompat.startActivity(this, RectangleAdActivity.newIntent(decorView), RectangleAdActivity.animation(decorView))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManualBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.elevation = 0f

        adapter = ManualFragmentAdapter(supportFragmentManager)
        pager = binding.pager
        pager.adapter = adapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps currentPosition equal to the page index last reported as selected.
            override fun onPageSelected(position: Int) =
                    run { currentPosition = position }
        })
        binding.indicator.setViewPager(pager)
    }

}
