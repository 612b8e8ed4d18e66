// Stand-in for Twitter Kit 3.x (not served here): one local guest account, kept in memory.
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final long userId;
    private final String userName;

    public TwitterSession(long userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
