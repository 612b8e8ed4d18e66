package com.norvavel.kaomoji.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Showing is posted to the view's queue so it runs after pending work; hiding runs at once with
 * the window token.
 */
fun View.showIme(show: Boolean) {
    val showRunnable = object: Runnable {
        override fun run() {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                showSoftInput(this@showIme, 0)
            }
        }
    }
    if (show) {
        this.post(showRunnable)
    } else {
        removeCallbacks(showRunnable)
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            hideSoftInputFromWindow(windowToken, 0)
        }
    }
}
