/*
 * Screen for searching items, where changes to the search field go through the watcher to
 * RanksPresenter.load, which updates the RanksView in the layout. The presenter is subscribed in
 * onStart and unsubscribed in onStop, and the watcher is attached only while it is subscribed.
 * Back presses first delete search text, then open RectangleAdActivity once, and only after that
 * leave the screen.
 */
package com.norvavel.kaomoji.ui.ranks

import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.norvavel.kaomoji.Injection
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.databinding.ActivityRanksBinding
import com.norvavel.kaomoji.ui.BaseActivity
import com.norvavel.kaomoji.ui.RectangleAdActivity
import com.norvavel.kaomoji.util.showIme
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RanksActivity : BaseActivity() {

    private lateinit var binding: ActivityRanksBinding
    private lateinit var ranksView: RanksView

    private lateinit var presenter: RanksPresenter

    private val watcher = CustomTextWatcher { word -> presenter.load(word) }

    private var opened = false

    override fun onBackPressed() {
        val word = binding.search.text.toString()
        if (word.isNotEmpty()) {
            // Deletes one character per press and moves the cursor to the end, e.g. "abc" becomes
            // "ab" with the cursor at 2. The change reaches the watcher just as typing does.
            binding.search.setText(word.dropLast(1))
            binding.search.setSelection(word.dropLast(1).length)
            return
        }

        if (opened) {
            super.onBackPressed()
        } else {
            opened = true
            val decorView = window.decorView.rootView
            ContextCompat.startActivity(this, RectangleAdActivity.newIntent(decorView), RectangleAdActivity.animation(decorView))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRanksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ranksView = binding.ranksView
        // Pull-to-refresh is turned off, so the layout stays but the gesture does nothing.
        binding.swipeRefreshLayout.isEnabled = false

        presenter = RanksPresenter(
                Injection.repository(applicationContext),
                ranksView,
                Injection.scheduler()
        )

        findViewById<ImageView>(R.id.clear).setOnClickListener { binding.search.setText("") }
        // Routed through onBackPressed, so this button also deletes search text first.
        findViewById<ImageView>(R.id.back).setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Launching on Dispatchers.Main from the main thread queues the call, so showIme runs
        // after onResume returns.
        GlobalScope.launch(Dispatchers.Main) {
            binding.search.showIme(true)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.subscribe()

        binding.search.addTextChangedListener(watcher)
    }

    override fun onStop() {
        // Removed before unsubscribe so that no text change can reach the presenter after it has
        // been unsubscribed.
        binding.search.removeTextChangedListener(watcher)

        presenter.unsubscribe()
        super.onStop()
    }

}
