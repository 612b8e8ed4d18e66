// Stand-in for Twitter Kit 3.x (not served here): one local guest account, kept in memory.
package com.twitter.sdk.android.core;

import android.content.Context;

public class Twitter {

    private Twitter() {
    }

    // Nothing to set up: the guest account needs no keys.
    public static void initialize(Context context) {
    }
}
