package com.norvavel.kaomoji.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.preference.PreferenceManager
import com.norvavel.kaomoji.R

/**
 * The notice channel exists while the use_notification setting is on (default on); turning it off
 * deletes the channel, so notices are no longer shown (API 26+).
 */
object NotificationUtils {

    const val CHANNEL_ID = "notice"

    fun init(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_notification", true)) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT))
        } else {
            manager.deleteNotificationChannel(CHANNEL_ID)
        }
    }

    fun update(context: Context) {
        init(context)
    }
}
