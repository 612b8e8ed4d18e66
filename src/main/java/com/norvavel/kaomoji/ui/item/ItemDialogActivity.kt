/*
 * Shows one item's text in an activity that draws its content with ItemDialogPresenter, built in
 * onCreate from the intent extras. Callers build the launch intent with newIntent, which packs the
 * Item and a tag id. onCreate reads them back and hands the item's text, the tag id, a repository,
 * the itemDialog view and a scheduler to the presenter. The presenter is subscribed in onResume
 * and unsubscribed in onPause, so its work runs only while the activity is in the foreground. A
 * toolbar menu entry closes the activity.
 */
package com.norvavel.kaomoji.ui.item

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.norvavel.kaomoji.Injection
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.data.model.Item
import com.norvavel.kaomoji.databinding.ActivityItemDialogBinding
import com.norvavel.kaomoji.ui.BaseActivity

class ItemDialogActivity : BaseActivity() {

        private lateinit var binding: ActivityItemDialogBinding

        private lateinit var presenter: ItemDialogPresenter

        companion object {

                private const val EXTRA_ITEM = "item"

                private const val EXTRA_TAG_ID = "tag_id"

                /**
                 * The extra keys must match those read in onCreate. The item is read back with
                 * getSerializableExtra, so it has to travel as a Serializable extra.
                 */
                fun newIntent(
                        context: Context,
                        item: Item,
                        tagId: Int
                ): Intent {
                        val intent = Intent(context, ItemDialogActivity::class.java)
                        intent.putExtra(EXTRA_ITEM, item)
                        intent.putExtra(EXTRA_TAG_ID, tagId)
                        return intent
                }
        }

        override fun onCreate(savedInstanceState: Bundle?) {

                super.onCreate(savedInstanceState)

                // inflate the layout and set up the toolbar
                binding = ActivityItemDialogBinding.inflate(layoutInflater)
                setContentView(binding.root)
                setSupportActionBar(binding.toolbar.toolbar)
                binding
                        .toolbar
                        .toolbar
                        .setNavigationIcon(
                                android.R.drawable.ic_dialog_info
                        )

                // setup presenter
                val item
                        = intent.getSerializableExtra(
                        EXTRA_ITEM
                ) as Item
                // A missing tag id falls back to 0. A missing item instead makes the cast above
                // throw, because a null result cannot be cast to the non-null Item.
                val tagId = intent.getIntExtra(
                        EXTRA_TAG_ID,
                        0
                )
                val text = item.text
                val repository = Injection.repository(
                        applicationContext
                )
                val itemDialog = binding.itemDialog
                val scheduler = Injection.scheduler()
                // The presenter gets only the item's text and the tag id, not the whole Item. It
                // also gets the binding's itemDialog view as its display target.
                presenter = ItemDialogPresenter(
                        text,
                        tagId,
                        repository,
                        itemDialog,
                        scheduler
                )
        }

        override fun onCreateOptionsMenu(
                menu: Menu
        ): Boolean {
                menuInflater.inflate(
                        R.menu.item_dialog,
                        menu
                )
                return super.onCreateOptionsMenu(
                        menu
                )
        }

        override fun onOptionsItemSelected(
                item: MenuItem
        ): Boolean {
                // Only the close entry is consumed. Every other id returns false without calling
                // super, so no other menu action is handled here.
                if (item.itemId ==
                        R.id.menu_close) {
                        finish()
                        return true
                }
                return false
        }

        override fun onStart() {
                super.onStart()
        }

        override fun onResume() {
                super.onResume()
                // Pairs with unsubscribe in onPause. The lateinit presenter is always assigned in
                // onCreate, which runs before onResume, so it is ready here.
                presenter.subscribe()
        }

        override fun onPause() {
                // Unsubscribing before super.onPause stops the presenter's work before the
                // activity finishes pausing.
                presenter.unsubscribe()
                super.onPause()
        }

        override fun onStop() {
                super.onStop()
        }
}
