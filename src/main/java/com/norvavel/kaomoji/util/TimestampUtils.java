/*
 * Converts the current time to epoch seconds held in an int, and formats such a value as a
 * localized date and time.
 */
package com.norvavel.kaomoji.util;

import android.text.format.DateUtils;

import com.norvavel.kaomoji.AppApplication;

public final class TimestampUtils {

    private TimestampUtils() {
    }

    /**
     * Now in epoch seconds.
     */
    public static int timestamp() {
        // Integer division drops the milliseconds.
        return (int) (System.currentTimeMillis() / 1000L);
    }

    public static String formatDateTimeByDateUtils(int timestamp) {
        // The long literal widens the value before multiplying, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms without int overflow.
        return DateUtils.formatDateTime(AppApplication.Companion.getContext(), timestamp * 1000L,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
