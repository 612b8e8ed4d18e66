package com.norvavel.kaomoji.util.media

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.applovin.nativeAds.AppLovinNativeAd
import com.applovin.sdk.AppLovinSdk
import com.norvavel.kaomoji.databinding.ApplovinCardMediaViewBinding

/**
 * Media area of an AppLovin native ad card. The ads stand-in has no video, so the card shows
 * its image area and overlay only.
 */
class CustomMediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var ad: AppLovinNativeAd? = null
    var cardState: CustomMediaViewState? = null
    var sdk: AppLovinSdk? = null
    var uiHandler: Handler? = null

    private var binding: ApplovinCardMediaViewBinding? = null

    /**
     * Called once ad, cardState, sdk and uiHandler are set.
     */
    fun setUpView() {
        if (binding == null) {
            binding = ApplovinCardMediaViewBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    fun autoplayVideo() {
    }

    fun destroy() {
        removeAllViews()
        binding = null
        ad = null
    }
}
