/*
 * Opens SettingsActivity and works its preference rows through the fragment in content_fragment:
 * version and locale summaries, the data reset, the notification switch, and the license and
 * assist rows. The reset test keeps a KaomojiActivity alive but stopped behind settings, because
 * the data only empties while that screen handles the reset. tearDown destroys that screen once
 * the test ends.
 */
package com.norvavel.kaomoji.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;

import com.norvavel.kaomoji.Injection;
import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.ui.main.KaomojiActivity;
import com.norvavel.kaomoji.util.NotificationUtils;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Application app;
    private ActivityController<KaomojiActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The main screen stays registered on the app-wide bus until it is destroyed.
        if (main != null) {
            main.destroy();
        }
    }

    private PreferenceFragmentCompat openSettings() {
        // The looper is drained so the fragment transaction has committed before the fragment is
        // looked up.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.content_fragment);
    }

    @Test
    public void showsAppVersionAndLocale() {
        PackageInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        // The version is changed before settings opens, because the summary is read when the
        // screen is built.
        info.versionCode = 42;
        PreferenceFragmentCompat settings = openSettings();
        assertEquals("42", settings.findPreference("app_version").getSummary().toString());
        assertEquals(Locale.getDefault().toString(),
                settings.findPreference("locale").getSummary().toString());
    }

    @Test
    public void resetOkEmptiesTheDataThroughTheMainScreen() {
        // Building this screen imports the assets, so there is data to reset; it is then stopped
        // as if settings covered it.
        main = Robolectric.buildActivity(KaomojiActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextsRepository repository = Injection.INSTANCE.repository(app);
        assertTrue(repository.getAllTexts().toBlocking().first().size() > 0);
        main.pause().stop();

        PreferenceFragmentCompat settings = openSettings();
        settings.findPreference("reset_data").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(repository.getAllTexts().toBlocking().first().size() > 0);

        settings.findPreference("reset_data").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // single() also fails if the query emits more than once. Only one tag remains, and no
        // texts.
        assertEquals(1, repository.getAllTags().toBlocking().single().size());
        assertEquals(0, repository.getAllTexts().toBlocking().first().size());
    }

    @Test
    public void notificationSwitchRemovesAndRestoresTheNoticeChannel() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The channel is created first, so the first click turns the switch off and deletes the
        // channel; the second click creates it again.
        NotificationUtils.INSTANCE.init(app);
        PreferenceFragmentCompat settings = openSettings();
        settings.findPreference("use_notification").performClick();
        assertNull(manager.getNotificationChannel(NotificationUtils.CHANNEL_ID));
        settings.findPreference("use_notification").performClick();
        assertNotNull(manager.getNotificationChannel(NotificationUtils.CHANNEL_ID));
    }

    @Test
    public void licenseAndAssistRowsOpenTheirScreens() {
        PreferenceFragmentCompat settings = openSettings();
        settings.findPreference("license").performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.findPreference("use_assist").performClick();
        // The assist row starts the platform's voice input settings action, with no component set.
        assertEquals("android.settings.VOICE_INPUT_SETTINGS",
                shadowOf(app).getNextStartedActivity().getAction());
    }
}
