package com.norvavel.kaomoji.util.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The replay layer drawn over a CustomMediaView's image.
 */
class CustomMediaViewOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
