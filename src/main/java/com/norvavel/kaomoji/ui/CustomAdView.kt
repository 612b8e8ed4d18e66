/*
 * Shows a banner ad inside a centered LinearLayoutCompat, set up from two XML attributes: an ad
 * unit id and an adaptive flag. Construction reads the attributes, registers a test device and
 * initializes the ads SDK. It builds and loads the AdView only when the remote config enables
 * banners and the current timestamp is past the stored ad expiry. The banner width comes from the
 * hosting Activity's display when adaptive, and the AdView is torn down when the view leaves the
 * window.
 */
package com.norvavel.kaomoji.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.util.PrefUtils
import com.norvavel.kaomoji.util.RemoteConfigManager
import com.norvavel.kaomoji.util.TimestampUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

@SuppressLint("CustomViewStyleable")
class CustomAdView(context: Context, attrs: AttributeSet) : LinearLayoutCompat(context, attrs) {

    companion object {

        /**
         * Registered with the SDK in init as a test device id.
         */
        private const val TEST_DEVICE_ID_S8 = "352A6541A8797677B6C111D13FC1CAF0"
    }

    /**
     * Read once from the custom_ad_view styleable; it is null when the attribute is absent and is
     * passed as is to the AdView.
     */
    private val unitId: String?
    private var adaptive = false

    private val remoteConfigManager = RemoteConfigManager()

    /**
     * Assigned only by show(), so it stays uninitialized when banners are disabled or not yet
     * expired.
     */
    private lateinit var adView: AdView

    init {
        val array = this.context.obtainStyledAttributes(attrs, R.styleable.custom_ad_view)
        unitId = array.getString(R.styleable.custom_ad_view_unitId)
        adaptive = array.getBoolean(R.styleable.custom_ad_view_adaptive, false)
        // The TypedArray must be recycled after use, so both values are copied into fields first.
        array.recycle()

        // Set before initialize and before any loadAd call, so the test device list is in place
        // for the request made by show().
        MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder()
                        .setTestDeviceIds(listOf(TEST_DEVICE_ID_S8))
                        .build()
        )
        MobileAds.initialize(context.applicationContext)

        // Checked once at construction: if the stored expiry is later than the current timestamp,
        // no AdView is created and the view stays empty.
        if (remoteConfigManager.getBannerEnabled() &&
                TimestampUtils.timestamp() > PrefUtils.getAdExpire(context)) {
            show()
        }
    }

    /**
     * Returns the anchored adaptive banner size for the current orientation.
     */
    private val adSize: AdSize
        get() {
            val applicationContext = context.applicationContext
            val adWidth: Int
            // The display width is used only when adaptive is set and the remote banner width is
            // negative; otherwise a fixed 320 dp is used.
            if (adaptive && remoteConfigManager.getBannerWidth() < 0) {
                val displayMetrics = DisplayMetrics()
                // From API 30 the Activity's display gives real metrics; older versions read the
                // deprecated default display instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    var context = context
                    // unwrap the context until the hosting Activity is found
                    while (true) {
                        // Reaching a Context that is not a wrapper means the chain held no
                        // Activity, so the getter throws.
                        if (context !is ContextWrapper) {
                            throw IllegalStateException("View $this is not attached to an Activity")
                        }
                        if (context is Activity) {
                            context.display?.getRealMetrics(displayMetrics)
                            break
                        }
                        context = context.baseContext
                    }
                } else {
                    var context = context
                    while (true) {
                        if (context !is ContextWrapper) {
                            throw IllegalStateException("View $this is not attached to an Activity")
                        }
                        if (context is Activity) {
                            @Suppress("DEPRECATION")
                            context.windowManager.defaultDisplay?.getMetrics(displayMetrics)
                            break
                        }
                        context = context.baseContext
                    }
                }

                val density = displayMetrics.density
                // Pixels are converted to dp, e.g. 1080 px at density 2.75 gives 392 dp after
                // truncation.
                adWidth = (displayMetrics.widthPixels / density).toInt()
            } else {
                adWidth = 320
            }

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    applicationContext,
                    adWidth
            )
        }

    private fun show() {
        // The AdView uses the application context, and its size and unit id are set before loadAd
        // is called.
        adView = AdView(context.applicationContext).apply {
            adSize = this@CustomAdView.adSize
            adUnitId = unitId
        }
        gravity = Gravity.CENTER
        addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    override fun onDetachedFromWindow() {
        // Without this guard, reading the lateinit adView would throw when show() never ran.
        if (::adView.isInitialized) {
            adView.adListener = null
            removeAllViews()
            if (adView.parent != null) {
                (adView.parent as ViewGroup).removeView(adView)
            }
            // The ad is destroyed only after it has been detached from every parent; super runs
            // last.
            adView.destroy()
        }
        super.onDetachedFromWindow()
    }
}
