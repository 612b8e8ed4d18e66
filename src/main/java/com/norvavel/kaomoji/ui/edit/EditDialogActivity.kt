/*
 * Hosts the edit view. onCreate passes the text extra to the view, or an empty string when the
 * extra is absent, and then starts the view's tag load. onDestroy cancels that load. The menu's
 * close item finishes the screen.
 */
package com.norvavel.kaomoji.ui.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.databinding.ActivityMoveDialogBinding
import com.norvavel.kaomoji.ui.BaseActivity

/**
 * Edits a text (empty when started without one) and saves it under a tag.
 */
class EditDialogActivity : BaseActivity() {

    companion object {

        private const val EXTRA_TEXT = "text"

        /**
         * The text travels as the "text" extra, which onCreate reads back.
         */
        fun newIntent(context: Context, text: String): Intent {
            return Intent(context, EditDialogActivity::class.java).putExtra(EXTRA_TEXT, text)
        }
    }

    private lateinit var binding: ActivityMoveDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoveDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.toolbar)
        binding.toolbar.toolbar.setNavigationIcon(android.R.drawable.ic_dialog_info)

        binding.moveDialogView.setText(intent.getStringExtra(EXTRA_TEXT) ?: "")
        binding.moveDialogView.load()
    }

    override fun onDestroy() {
        // Cancels the tag load before the activity is torn down, so a late result is dropped.
        binding.moveDialogView.unsubscribe()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.item_dialog, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_close) {
            finish()
            return true
        }
        // Other items are reported as not handled.
        return false
    }
}
