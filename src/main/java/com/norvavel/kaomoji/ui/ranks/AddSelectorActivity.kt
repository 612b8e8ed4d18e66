/*
 * Lets the user send one Item to a companion app, either the kaomoji palette or the user
 * dictionary. Each choice passes the item's text and tag as "word" and "shortcut" extras in an
 * explicit ACTION_SEND to a named activity in that app, then finishes this screen. When the
 * launcher package info for the companion has a null name, the store page for that package opens
 * instead.
 */
package com.norvavel.kaomoji.ui.ranks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.norvavel.kaomoji.AppApplication
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.data.model.Item
import com.norvavel.kaomoji.util.PackageUtils

class AddSelectorActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_ITEM = "item"

        /**
         * The flags are distinct bits, so adding them equals OR-ing them. NEW_TASK is required
         * because the intents are started from the application context rather than from an
         * Activity.
         */
        private const val INTENT_FLAGS_FOR_ACTIVITY = Intent.FLAG_ACTIVITY_NEW_TASK +
                Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

        /**
         * onCreate reads the item back with getSerializableExtra, so the intent that starts this
         * screen must be built here.
         */
        fun newIntent(context: Context, item: Item): Intent {
            val intent = Intent(context, AddSelectorActivity::class.java)
            intent.putExtra(EXTRA_ITEM, item)
            return intent
        }
    }

    private lateinit var item: Item

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_selector)
        // The cast throws if the extra is missing, so this activity must be started through
        // newIntent.
        item = intent.getSerializableExtra(EXTRA_ITEM) as Item

        findViewById<LinearLayout>(R.id.palette).setOnClickListener {
            sendPalette(item)
            finish()
        }
        findViewById<LinearLayout>(R.id.dictionary).setOnClickListener {
            sendDictionary(item)
            finish()
        }
    }

    private fun sendDictionary(item: Item) {
        val packageInfo = PackageUtils.getLauncherPackageInfo("com.norvavel.userdictionary", null)

        // A null name is taken to mean the dictionary app is not installed.
        if (packageInfo.name == null) {
            // User Dictionaryがインストールされていない場合はインストールを促す
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=" + "com.norvavel.userdictionary")
                flags = INTENT_FLAGS_FOR_ACTIVITY
            }
            // Caught so that on a device without a store app the tap does nothing.
            try {
                AppApplication.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // no-op
            }
            return
        }
        // DialogActivityに登録用データを送信
        val intent = Intent(Intent.ACTION_SEND).apply {
            setClassName("com.norvavel.userdictionary", "com.norvavel.userdictionary" + ".dialog.DialogActivity")
            type = "text/plain"
            putExtra("word", item.text)
            putExtra("shortcut", item.tag)
            flags = INTENT_FLAGS_FOR_ACTIVITY
        }
        AppApplication.context.startActivity(intent)
    }

    private fun sendPalette(item: Item) {
        val packageInfo = PackageUtils.getLauncherPackageInfo("com.norvavel.kaomojipalette", null)

        // Same check and store fallback as sendDictionary, applied to the palette package.
        if (packageInfo.name == null) {
            // 顔文字パレットがインストールされていない場合はインストールを促す
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=" + "com.norvavel.kaomojipalette")
                flags = INTENT_FLAGS_FOR_ACTIVITY
            }
            try {
                AppApplication.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // no-op
            }
            return
        }
        // KaomojiPaletteActivityに登録用データを送信
        val intent = Intent(Intent.ACTION_SEND).apply {
            setClassName("com.norvavel.kaomojipalette", "com.norvavel.kaomojipalette" + ".KaomojiPaletteActivity")
            type = "text/plain"
            putExtra("word", item.text)
            putExtra("shortcut", item.tag)
            flags = INTENT_FLAGS_FOR_ACTIVITY
        }
        AppApplication.context.startActivity(intent)
    }
}
