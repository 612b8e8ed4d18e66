/*
 * Shows one custom-layout toast at a time. The object keeps the last toast it showed, so show can
 * cancel it before posting the next one, and clear cancels it on demand.
 */
package com.norvavel.kaomoji.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast

import com.norvavel.kaomoji.databinding.ToastBinding

object ToastUtils {

    private var toast: Toast? = null

    /**
     * Shows the message in the toast layout. A toast still on screen is replaced.
     */
    fun show(context: Context, message: String) {
        clear()
        // The application context is used both to inflate the layout and to build the toast, so
        // the kept toast holds no Activity.
        val appContext = context.applicationContext
        val binding = ToastBinding.inflate(LayoutInflater.from(appContext))
        binding.text.text = message
        toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT).apply {
            view = binding.root
            show()
        }
    }

    fun clear() {
        toast?.cancel()
        toast = null
    }
}
