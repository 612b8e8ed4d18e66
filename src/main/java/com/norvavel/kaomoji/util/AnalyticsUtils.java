/*
 * Static helpers that each write one Timber debug line, a fixed prefix with their arguments filled
 * into %s. The lines appear only where a Timber tree is planted, as AppApplication does.
 */
package com.norvavel.kaomoji.util;

import timber.log.Timber;

/**
 * Records screens and events in the log; no analytics service is used.
 */
public final class AnalyticsUtils {

    /**
     * Private, so the helpers are only used statically.
     */
    private AnalyticsUtils() {
    }

    public static void sendScreenName(String screenName) {
        Timber.d("screen: %s", screenName);
    }

    public static void sendEventItemDialogButton(String button) {
        Timber.d("event item_dialog_button: %s", button);
    }

    public static void sendEventBuddiesGood(String screenName) {
        Timber.d("event buddies_good: %s", screenName);
    }

    public static void sendEventBuddiesLogin(String screenName) {
        Timber.d("event buddies_login: %s", screenName);
    }

    /**
     * The environment and the opinion share one line, separated by a space.
     */
    public static void sendEventOpinion(String env, String opinion) {
        Timber.d("event opinion: %s %s", env, opinion);
    }

    public static void sendEventBuddiesSearch(String word) {
        Timber.d("event buddies_search: %s", word);
    }

    public static void sendEventText(String tag, String text) {
        Timber.d("event text: %s %s", tag, text);
    }
}
