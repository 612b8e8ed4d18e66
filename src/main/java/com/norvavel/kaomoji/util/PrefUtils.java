/*
 * Reads and writes app settings and small state values in the default SharedPreferences, with a
 * getter and setter per key and a fixed default on read. Writes use apply(), so later reads see
 * the new value at once while the disk write happens in the background. The column setting is
 * changed only by rotating through 1 to 3.
 */
package com.norvavel.kaomoji.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The ad expiry getter and setter repeat their key string as a literal, so renaming
 * REMOVE_AD_EXPIRE means changing them too.
 */
public final class PrefUtils {
   private static final String AUTO_CLOSE = "auto_close";
   private static final String AUTO_UPDATE = "auto_update";
   private static final String COLUMN = "column";
   private static final String CURRENT_POSITION = "current_position";
   private static final String DATA_VERSION = "data_version";
   public static final PrefUtils INSTANCE = new PrefUtils();
   private static final String LOCAL_UPDATED = "local_updated";
   private static final String REMOVE_AD_EXPIRE = "remove_ad";
   private static final String SERVER_UPDATED = "server_updated";

   private PrefUtils() {
   }

   /**
    * Every accessor goes through here, so all keys share the application's default preferences
    * file, whichever Context is passed.
    */
   private static SharedPreferences sp(Context context) {
      return PreferenceManager.getDefaultSharedPreferences(context);
   }

   public static int getAdExpire(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      // When nothing is stored, the default is the current timestamp minus a fixed positive
      // offset, so an unset expiry always reads as earlier than now.
      return sp(context).getInt("remove_ad", TimestampUtils.timestamp() - 31536000);
   }

   public static boolean getAutoClose(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      return sp(context).getBoolean(AUTO_CLOSE, false);
   }

   public static boolean getAutoUpdate(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      // Auto update defaults to on, while auto close defaults to off.
      return sp(context).getBoolean(AUTO_UPDATE, true);
   }

   public static int getColumnSize(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      // Reads 2 columns until the value is first rotated.
      return sp(context).getInt(COLUMN, 2);
   }

   public static int getCurrentPosition(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      // Position, data version and local update time all read 0 when unset, so a stored 0 looks
      // the same as no value.
      return sp(context).getInt(CURRENT_POSITION, 0);
   }

   public static int getDataVersionCode(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      return sp(context).getInt(DATA_VERSION, 0);
   }

   public static int getLocalDataUpdated(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      return sp(context).getInt(LOCAL_UPDATED, 0);
   }

   public static void rotateColumnSize(Context context) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      int column = getColumnSize(context);
      // Cycles 1 → 2 → 3 → 1, so from the default 2 the first call stores 3. A stored value
      // outside the range is pulled back in, for example 5 % 3 + 1 = 3.
      column = column % 3 + 1;
      sp(context).edit().putInt(COLUMN, column).apply();
   }

   public static void setAdExpire(Context context, int timestamp) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      // Stores the raw timestamp with no check against the current time.
      sp(context).edit().putInt("remove_ad", timestamp).apply();
   }

   public static void setAutoCLose(Context context, boolean autoClose) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      sp(context).edit().putBoolean(AUTO_CLOSE, autoClose).apply();
   }

   public static void setCurrentPosition(Context context, int position) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      sp(context).edit().putInt(CURRENT_POSITION, position).apply();
   }

   public static void setDataVersionCode(Context context, int versionCode) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      sp(context).edit().putInt(DATA_VERSION, versionCode).apply();
   }

   public static void setLocalDataUpdated(Context context, int timestamp) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
      sp(context).edit().putInt(LOCAL_UPDATED, timestamp).apply();
   }
}
