// Stand-in for the AppLovin SDK 9.x (not served here): loads no ad.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public final class AppLovinInterstitialAdDialog {

    // AppLovin's error code for "no fill"
    private static final int NO_FILL = 204;

    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdClickListener adClickListener;
    private AppLovinAdVideoPlaybackListener adVideoPlaybackListener;

    AppLovinInterstitialAdDialog() {
    }

    public AppLovinAdLoadListener getAdLoadListener() {
        return adLoadListener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        adLoadListener = listener;
    }

    public AppLovinAdDisplayListener getAdDisplayListener() {
        return adDisplayListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    public AppLovinAdClickListener getAdClickListener() {
        return adClickListener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        adClickListener = listener;
    }

    public AppLovinAdVideoPlaybackListener getAdVideoPlaybackListener() {
        return adVideoPlaybackListener;
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        adVideoPlaybackListener = listener;
    }

    /**
     * Shows nothing and only reports failedToReceiveAd(204) to a set load listener, unlike the
     * SDK, which displays an ad; display, click and video listeners never fire here.
     */
    public void show() {
        if (adLoadListener != null) {
            adLoadListener.failedToReceiveAd(NO_FILL);
        }
    }
}
