// Stand-in for the AppLovin SDK 9.x (not served here): loads no ad.
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {

    void onNativeAdsLoaded(List<AppLovinNativeAd> ads);

    void onNativeAdsFailedToLoad(int errorCode);
}
