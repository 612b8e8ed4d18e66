/*
 * Drives MyMessagingService.onMessageReceived and onNewToken under Robolectric, with a local
 * ApiServer and the bundled data imported. An is_updated message imports the server's tags unless
 * auto_update is off or there is no network. A message with title, text and url posts a
 * notification opening the url, while one without a title posts nothing. A new token is sent to
 * the server. Posted notifications are read from the shadow NotificationManager.
 */
package com.norvavel.kaomoji.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MyMessagingServiceTest {

    private ApiServer server;
    private Application context;
    private TextsRepository repository;
    private MyMessagingService service;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = ApiServer.start(0);
        System.setProperty("kaomoji.api", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        repository = TestSupport.importedRepository();
        service = Robolectric.buildService(MyMessagingService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("kaomoji.api");
    }

    /** Built as the service is handed a delivered message: the sender and the data in one Bundle. */
    private static RemoteMessage message(String... keysAndValues) {
        // The sender goes under "from", followed by each key-value pair, so the arguments must
        // come in pairs; an odd count fails on keysAndValues[i + 1].
        Bundle bundle = new Bundle();
        bundle.putString("from", "/topics/all");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private List<String> tagNames() {
        List<String> names = new ArrayList<>();
        for (Tag tag : repository.getAllTags().toBlocking().single()) {
            names.add(tag.getName());
        }
        return names;
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void updateMessageImportsTheServersTexts() {
        // Tags grow from 4 to 7 because the three server tags follow the existing four, which puts
        // the first server tag at index 4.
        service.onMessageReceived(message("is_updated", "1"));

        List<String> tags = tagNames();
        assertEquals(7, tags.size());
        assertEquals("新・うさぎ", tags.get(4));
        assertEquals("(・x・)", repository.getTextsForMain(4).toBlocking().first().get(0).getText());
        // A successful import records a last-update time above zero.
        assertTrue(PrefUtils.getLocalDataUpdated(context) > 0);
    }

    @Test
    public void updateMessageIsSkippedWithAutoUpdateOffOrOffline() {
        // commit() writes synchronously, so the service sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("auto_update", false).commit();
        service.onMessageReceived(message("is_updated", "1"));
        assertEquals(4, tagNames().size());

        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("auto_update", true).commit();
        // No active network counts as offline, and the update is skipped even with auto_update on.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        service.onMessageReceived(message("is_updated", "1"));
        assertEquals(4, tagNames().size());
        // Neither skipped case records an update time or posts a notification.
        assertEquals(0, PrefUtils.getLocalDataUpdated(context));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void noticePostsANotificationThatOpensTheUrl() {
        service.onMessageReceived(message("title", "新しい顔文字", "text", "追加しました", "url", "https://example.com/news"));

        List<Notification> posted = notifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("新しい顔文字", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("追加しました", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The url travels as the data of the Intent saved in the content PendingIntent.
        assertEquals("https://example.com/news",
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void noticeWithoutTitleShowsNothing() {
        service.onMessageReceived(message("text", "本文だけ", "url", "https://example.com/"));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        service.onNewToken("token-1");
        // The token may reach the server asynchronously, so the test polls up to 250 times at 20
        // ms, about five seconds. Each round idles the main looper and stops as soon as a token
        // arrives.
        for (int i = 0; i < 250 && server.tokens().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("token-1"), server.tokens());
    }
}
