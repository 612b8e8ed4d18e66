/*
 * Publishes the app's launcher shortcuts by turning a list of tag names into dynamic shortcuts,
 * each of which opens KaomojiActivity with its tag passed as an extra.
 */
package com.norvavel.kaomoji.util

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build

import com.norvavel.kaomoji.AppApplication
import com.norvavel.kaomoji.ui.main.KaomojiActivity

object ShortcutUtils {

    /**
     * One dynamic shortcut per tag in page order, as many as the launcher allows. Each opens the
     * main screen at its tag.
     */
    fun createShortcut(tags: List<String>) {
        // Shortcut APIs exist only from API 25 (N_MR1); on older devices nothing is published.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        val context = AppApplication.context
        val manager = context.getSystemService(ShortcutManager::class.java) ?: return
        // Empty tags are dropped and repeats are removed because each tag also serves as the
        // shortcut id, which must be non-empty and unique. For example, [a, "", a, b] yields two
        // shortcuts, a and b.
        val shortcuts = tags.filter { it.isNotEmpty() }
                .distinct()
                .take(manager.maxShortcutCountPerActivity)
                .map { tag ->
                    val intent = Intent(context, KaomojiActivity::class.java)
                            .setAction(Intent.ACTION_VIEW)
                            .putExtra(KaomojiActivity.EXTRA_TAG, tag)
                    ShortcutInfo.Builder(context, tag)
                            .setShortLabel(tag.translateForUser())
                            .setIntent(intent)
                            .build()
                }
        // Replaces the whole dynamic set, so a tag missing from this list loses its shortcut.
        manager.setDynamicShortcuts(shortcuts)
    }
}
