/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. A data message with a non-empty
 * is_updated value makes the repository import texts from the remote source, but only when
 * auto-update is enabled and the device is online; the current timestamp is then saved as the
 * local update time. A message without is_updated but with a title is shown as a notification that
 * can open the optional url. onNewToken passes each new registration token to MessagingUtils.
 */
package com.norvavel.kaomoji.messaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.norvavel.kaomoji.Injection
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.util.MessagingUtils
import com.norvavel.kaomoji.util.NotificationUtils
import com.norvavel.kaomoji.util.PrefUtils
import com.norvavel.kaomoji.util.TimestampUtils
import com.norvavel.kaomoji.util.isInternetConnected
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

import java.util.Locale

class MyMessagingService : FirebaseMessagingService() {

    private fun importFromRemote() {
        Injection.repository(applicationContext).importFromRemote()
    }

    private fun sendNotification(title: String, text: String, url: String) {
        NotificationUtils.init(this)
        val builder = NotificationCompat.Builder(this, NotificationUtils.CHANNEL_ID)

        builder.setSmallIcon(R.drawable.ic_launcher_notification)
        builder.setContentTitle(title)
        builder.setAutoCancel(true)

        // Text and url are empty strings when they are absent from the data, so these checks leave
        // out the body text and the tap action.
        if (!TextUtils.isEmpty(text)) {
            builder.setContentText(text)
        }

        if (!TextUtils.isEmpty(url)) {

            val i = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            // FLAG_ONE_SHOT lets the intent fire only once. FLAG_IMMUTABLE stops whoever receives
            // the PendingIntent from changing the wrapped view intent.
            val pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            builder.setContentIntent(pendingIntent)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is always 0, each new notification replaces one that is still showing.
        notificationManager.notify(0, builder.build())
    }

    override fun onMessageReceived(message: RemoteMessage) {

        val from = message.from
        val data = message.data

        Timber.d("RECEIVED : %s", from!!)
        Timber.d("RECEIVED DATA : %s", data.toString())

        // Only whether a non-empty value is present matters. For example, "0" or "false" still
        // counts as an update signal.
        val textIsUpdated = if (data.containsKey("is_updated")) data["is_updated"].toString() else ""
        if (!textIsUpdated.isEmpty() && PrefUtils.getAutoUpdate(applicationContext) && isInternetConnected()) {

            // Update the texts in the background.
            importFromRemote()

            // Save the last updated timestamp when the import process is finished.
            PrefUtils.setLocalDataUpdated(applicationContext, TimestampUtils.timestamp())
            Timber.d("Update Completed. : $textIsUpdated")
        } else if (textIsUpdated.isEmpty()) {

            if (data.containsKey("title")) {

                val lang = Locale.getDefault().language

                val title = data["title"].toString()
                val text = if (data.containsKey("text")) data["text"].toString() else ""
                val url = if (data.containsKey("url")) data["url"].toString() else ""

                Timber.d("Receive title : $title")
                Timber.d("Receive text : $text")
                Timber.d("Receive url : $url")

                this.sendNotification(title, text, url)
            }
        } else {
            // Reached when is_updated is set but auto-update is off or there is no connection.
            // Nothing is imported and no notification is shown.
            Timber.d("Update NOT Completed. : $textIsUpdated")
        }
    }

    override fun onNewToken(token: String) {
        MessagingUtils.postToken(token)
    }
}
