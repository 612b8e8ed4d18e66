package com.norvavel.kaomoji.util

import android.view.View
import android.view.ViewGroup

/**
 * The ads stand-in serves no native app-install ad, so the frame is left empty and hidden.
 */
fun loadNativeAd(frame: ViewGroup) {
    frame.removeAllViews()
    frame.visibility = View.GONE
}
