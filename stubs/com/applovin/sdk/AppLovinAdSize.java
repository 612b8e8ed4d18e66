// Stand-in for the AppLovin SDK 9.x (not served here): loads no ad.
package com.applovin.sdk;

public final class AppLovinAdSize {

    private AppLovinAdSize() {
    }
}
