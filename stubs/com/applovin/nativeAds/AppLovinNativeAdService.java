// Stand-in for the AppLovin SDK 9.x (not served here): loads no ad.
package com.applovin.nativeAds;

public final class AppLovinNativeAdService {

    // AppLovin's error code for "no fill"
    private static final int NO_FILL = 204;

    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        if (listener != null) {
            listener.onNativeAdsFailedToLoad(NO_FILL);
        }
    }
}
