/*
 * Checks how PackageReplacedReceiver reacts to package-replaced broadcasts. The notice channel is
 * created only for the app's own ACTION_MY_PACKAGE_REPLACED, and only while the use_notification
 * preference is not switched off. Each test reads the channel back from the system
 * NotificationManager.
 */
package com.norvavel.kaomoji.receiver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.util.NotificationUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageReplacedReceiverTest {

    private Application context;
    private NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        // Resetting first keeps a channel or preference left by an earlier test from deciding the
        // asserts.
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void replacedPackageSetsUpTheNoticeChannel() {
        new PackageReplacedReceiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNotNull(manager.getNotificationChannel(NotificationUtils.CHANNEL_ID));
    }

    @Test
    public void otherActionsAndNotificationsOffLeaveNoChannel() {
        // The general ACTION_PACKAGE_REPLACED, which is about any package, must not create the
        // channel.
        new PackageReplacedReceiver().onReceive(context, new Intent(Intent.ACTION_PACKAGE_REPLACED));
        assertNull(manager.getNotificationChannel(NotificationUtils.CHANNEL_ID));

        new PackageReplacedReceiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        // The call just above creates the channel, as the first test shows. So the null check
        // after switching the preference off means the receiver removes an existing channel, not
        // just skips making one. commit() writes synchronously, so the receiver already sees
        // false.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("use_notification", false).commit();
        new PackageReplacedReceiver().onReceive(context, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(manager.getNotificationChannel(NotificationUtils.CHANNEL_ID));
    }
}
