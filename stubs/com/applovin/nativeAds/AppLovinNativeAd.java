// Stand-in for the AppLovin SDK 9.x (not served here): loads no ad.
package com.applovin.nativeAds;

import android.content.Context;

public interface AppLovinNativeAd {

    void launchClickTarget(Context context);
}
