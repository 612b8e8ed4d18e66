package com.norvavel.kaomoji.util;

import com.norvavel.kaomoji.AppApplication;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Reads the signed-in Twitter account from Twitter Kit's active session.
 */
public final class TwitterUtils {

    private TwitterUtils() {
    }

    public static void init(AppApplication application) {
        Twitter.initialize(application);
    }

    public static boolean isLogin() {
        return getSession() != null;
    }

    public static void logout() {
        TwitterCore.getInstance().getSessionManager().clearActiveSession();
    }

    /**
     * The account's screen name, or "" when signed out.
     */
    public static String getScreenName() {
        TwitterSession session = getSession();
        return session != null ? session.getUserName() : "";
    }

    /**
     * The session carries no display name, so the screen name stands in. Null when signed out.
     */
    public static String getName() {
        TwitterSession session = getSession();
        return session != null ? session.getUserName() : null;
    }

    /**
     * The session carries no profile image, so the URL is empty (the buddies list then shows the
     * default icon). Null when signed out.
     */
    public static String getImageUrl() {
        return getSession() != null ? "" : null;
    }

    private static TwitterSession getSession() {
        return TwitterCore.getInstance().getSessionManager().getActiveSession();
    }
}
