/*
 * Broadcast receiver that re-runs the notification setup in NotificationUtils after the app's own
 * package has been replaced.
 */
package com.norvavel.kaomoji.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norvavel.kaomoji.util.NotificationUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PackageReplacedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Only ACTION_MY_PACKAGE_REPLACED triggers the reset; any other action delivered here is
        // ignored.
        if (Intrinsics.areEqual(Intent.ACTION_MY_PACKAGE_REPLACED, intent.getAction())) {
            // アップデート後に通知の設定を初期化する
            NotificationUtils.INSTANCE.init(context);
        }
    }
}
