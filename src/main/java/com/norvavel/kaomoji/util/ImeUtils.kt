/*
 * Shows or hides the soft keyboard for a view, posting the show request to the view's queue and
 * cancelling that pending request on hide.
 */
package com.norvavel.kaomoji.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.norvavel.kaomoji.R

fun View.showIme(show: Boolean) {
    // The runnable is kept on the view, so hiding removes the one that showing posted.
    val showRunnable = getTag(R.id.ime_show_runnable) as? Runnable ?: object: Runnable {
        override fun run() {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                showSoftInput(this@showIme, 0)
            }
        }
    }.also { setTag(R.id.ime_show_runnable, it) }
    if (show) {
        // Posting delays showSoftInput until the view's queue runs it; a hide before then cancels
        // it.
        this.post(showRunnable)
    } else {
        removeCallbacks(showRunnable)
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            hideSoftInputFromWindow(windowToken, 0)
        }
    }
}
