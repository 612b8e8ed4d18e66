/*
 * Displays AppLovin ads in three forms: a full-screen interstitial tied to one activity, a banner
 * added to a FrameLayout, and a single native ad rendered as a CustomMediaView. The interstitial
 * path needs an instance, whose constructor initializes the SDK before showInterstitial is called.
 * The banner and native paths are companion functions that initialize the SDK themselves and find
 * the hosting Activity by unwrapping the container's context. Every listener only logs through
 * Timber, so ad results never change the flow of the calling code.
 */
package com.norvavel.kaomoji.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.adview.AppLovinInterstitialAdDialog
import com.applovin.nativeAds.AppLovinNativeAd
import com.applovin.nativeAds.AppLovinNativeAdLoadListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinSdk
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.util.media.CustomMediaView
import com.norvavel.kaomoji.util.media.CustomMediaViewState

import timber.log.Timber

import java.lang.ref.WeakReference

class AppLovinHelper(activity: Activity) {
    /**
     * Held weakly so the helper does not keep the activity alive; get() returns null once the
     * activity has been garbage collected.
     */
    private val weakRef = WeakReference(activity)
    private val sdk: AppLovinSdk
    /**
     * Stays null until showInterstitial finds an ad ready, and is replaced by a fresh dialog on
     * each such call.
     */
    private var interstitialAdDialog: AppLovinInterstitialAdDialog? = null

    // AppLovin SDK
    init {
        // The SDK is initialized before the instance lookup, and the instance is fetched with the
        // application context rather than the activity.
        AppLovinSdk.initializeSdk(activity)
        sdk = AppLovinSdk.getInstance(activity.applicationContext)
    }

    /**
     * Shows an interstitial only when the SDK reports one ready for this activity; otherwise it
     * just logs, with no retry or preload. All listeners are attached before show(), so the
     * callbacks for this showing reach them.
     */
    fun showInterstitial() {
        if (AppLovinInterstitialAd.isAdReadyToDisplay(weakRef.get())) {
            interstitialAdDialog = AppLovinInterstitialAd.create(sdk, weakRef.get())

            interstitialAdDialog!!.adLoadListener = object : AppLovinAdLoadListener {
                override fun adReceived(appLovinAd: AppLovinAd) {
                    Timber.d("Interstitial loaded")
                }

                override fun failedToReceiveAd(errorCode: Int) {
                    // Error code 204 is logged as no-fill, separately from every other load
                    // failure.
                    if (errorCode == 204) {
                        Timber.d("No-fill: No ads are currently available for this device/country")
                    } else {
                        Timber.d("Interstitial failed to load with error code $errorCode")
                    }
                }
            }

            interstitialAdDialog!!.adDisplayListener = object : AppLovinAdDisplayListener {
                override fun adDisplayed(appLovinAd: AppLovinAd) {
                    Timber.d("Interstitial Displayed")
                }

                override fun adHidden(appLovinAd: AppLovinAd) {
                    Timber.d("Interstitial Hidden")
                }
            }

            interstitialAdDialog!!.adClickListener = object : AppLovinAdClickListener {
                override fun adClicked(ad: AppLovinAd) {
                    Timber.d("Interstitial Clicked")
                }
            }

            interstitialAdDialog!!.adVideoPlaybackListener = object : AppLovinAdVideoPlaybackListener {
                override fun videoPlaybackBegan(appLovinAd: AppLovinAd) {
                    Timber.d("Video Started")
                }

                override fun videoPlaybackEnded(appLovinAd: AppLovinAd,
                                                percentViewed: Double, fullyWatched: Boolean) {
                    Timber.d("Video Ended")
                }
            }

            interstitialAdDialog!!.show()
        } else {
            Timber.d("Interstitial not ready for display.\nPlease check SDK key or internet connection.")
        }
    }

    companion object {
        internal fun trackImpression(context: Context, ad: AppLovinNativeAd) {
            AppLovinSdk.getInstance(context)
        }

        /**
         * Inflates the media layout, wires the CustomMediaView with the ad, a fresh state, the SDK
         * and a main-looper handler, starts autoplay, and shows the result inside an AlertDialog.
         */
        private fun openMediaView(activity: Activity, ad: AppLovinNativeAd) {
            val view = activity.layoutInflater.inflate(R.layout.custom_media_view, null)
            val videoAdView = view.findViewById<View>(R.id.applovin_card_video_ad_view) as CustomMediaView
            videoAdView.ad = ad
            videoAdView.cardState = CustomMediaViewState()
            videoAdView.sdk = AppLovinSdk.getInstance(activity.applicationContext)
            videoAdView.uiHandler = Handler(Looper.getMainLooper())
            videoAdView.setUpView()
            videoAdView.autoplayVideo()

            // The media view's destroy() runs when the dialog is dismissed, so the view lives only
            // as long as the dialog.
            AlertDialog.Builder(activity).setView(view)
                    .setOnDismissListener(DialogInterface.OnDismissListener { videoAdView.destroy() })
                    .show()
        }

        /**
         * Walks the context chain through baseContext until it reaches an Activity, because a
         * view's context may be a wrapper. For example, a ContextThemeWrapper around an Activity
         * fails the Activity test on the first pass and passes on the second. If the chain ends at
         * a non-wrapper context with no Activity, IllegalStateException is thrown.
         */
        fun showBanner(container: FrameLayout, size: AppLovinAdSize) {
            var context = container.context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    val activity = context
                    AppLovinSdk.initializeSdk(container.context)
                    val adView = AppLovinAdView(size, activity)
                    adView.adLoadListener = object : AppLovinAdLoadListener {
                        override fun adReceived(ad: AppLovinAd) {
                            Timber.d("Banner loaded")
                        }

                        override fun failedToReceiveAd(errorCode: Int) {
                            Timber.d("Banner failed to showBanner with error code " + errorCode)
                        }
                    }

                    adView.adDisplayListener = object : AppLovinAdDisplayListener {
                        override fun adDisplayed(ad: AppLovinAd) {
                            Timber.d("Banner Displayed")
                        }

                        override fun adHidden(ad: AppLovinAd) {
                            Timber.d("Banner Hidden")
                        }
                    }

                    adView.adClickListener = object : AppLovinAdClickListener {
                        override fun adClicked(ad: AppLovinAd) {
                            Timber.d("Banner Clicked")
                        }
                    }

                    // The ad view fills the container and is centered in it.
                    val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER
                    )
                    container.addView(adView, params)
                    // Loading starts only after the view is attached and every listener is set, so
                    // the load callbacks are received; the function returns without waiting for
                    // the ad.
                    adView.loadNextAd()
                    return
                }
                context = context.baseContext
            }
            throw IllegalStateException("View " + container + " is not attached to an Activity")
        }

        /**
         * Requests exactly one native ad and, once it arrives, inflates the media layout into the
         * container. It uses the same context walk as showBanner and throws IllegalStateException
         * when no Activity is found. The function returns as soon as the request is issued.
         */
        fun showNativeAdOnlyMedia(container: FrameLayout) {
            AppLovinSdk.initializeSdk(container.context)

            var context = container.context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    val activity = context
                    val sdk = AppLovinSdk.getInstance(activity)
                    val nativeAdService = sdk.nativeAdService
                    nativeAdService.loadNativeAds(1,
                            object : AppLovinNativeAdLoadListener {
                                override fun onNativeAdsFailedToLoad(errorCode: Int) {
                                    Timber.d("Failed to showBanner native ads: %s", errorCode)
                                }

                                override fun onNativeAdsLoaded(ads: List<AppLovinNativeAd>?) {
                                    // Inflate ad for user
                                    activity.runOnUiThread(object : Runnable {
                                        override fun run() {
                                            // Only the first ad is used, matching the count of one
                                            // requested above.
                                            val ad = ads!![0]
                                            val convertView = activity.layoutInflater
                                                    .inflate(R.layout.custom_media_view, null, false)
                                            // A click anywhere on the inflated layout opens the
                                            // ad's click target.
                                            convertView.setOnClickListener(object : View.OnClickListener {
                                                override fun onClick(view: View) {
                                                    ad.launchClickTarget(activity)
                                                }
                                            })

                                            // The layout is added to the container before the
                                            // media view is configured and autoplay begins.
                                            container.addView(convertView)
                                            trackImpression(activity, ad)
                                            val videoAdView = convertView.findViewById<View>(R.id.applovin_card_video_ad_view) as CustomMediaView
                                            videoAdView.ad = ad
                                            videoAdView.cardState = CustomMediaViewState()
                                            videoAdView.sdk = AppLovinSdk.getInstance(activity.applicationContext)
                                            videoAdView.uiHandler = Handler(Looper.getMainLooper())
                                            videoAdView.setUpView()
                                            videoAdView.autoplayVideo()
                                        }
                                    })
                                }
                            })
                    return
                }
                context = context.baseContext
            }
            throw IllegalStateException("View " + container + " is not attached to an Activity")
        }
    }
}
