/*
 * Builds Material snackbars whose message is capped at a given number of lines. show uses the
 * short duration; showWithButton takes a caller-given duration and adds a send action. Both go
 * through make.
 */
package com.norvavel.kaomoji.util

import android.view.View
import android.widget.TextView

import com.norvavel.kaomoji.R
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {

    fun show(view: View, message: String, maxLines: Int) {
        make(view, message, Snackbar.LENGTH_SHORT, maxLines).show()
    }

    /**
     * Shows the text for duration ms with a button that sends it to another app.
     */
    fun showWithButton(view: View, text: String, duration: Int, maxLines: Int) {
        make(view, text, duration, maxLines)
                .setAction(R.string.main_send) { IntentUtilsKt.sendText(view, text) }
                .show()
    }

    private fun make(view: View, message: String, duration: Int, maxLines: Int): Snackbar {
        val snackbar = Snackbar.make(view, message, duration)
        // The message view is looked up by the library's id. If that lookup returns null, the line
        // limit stays as the library set it.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
        return snackbar
    }
}
