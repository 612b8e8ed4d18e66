/*
 * Checks AddSelectorActivity's two choices for a kaomoji with its tag. Each choice either sends
 * the text to its companion app, when the package manager can resolve that app, or opens the app's
 * store page otherwise. choose() builds the screen for one fixed item and clicks the given button.
 * install() makes a package resolvable for a launcher intent, which is the setup that selects the
 * sending branch.
 */
package com.norvavel.kaomoji.ui.ranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddSelectorActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private AddSelectorActivity choose(int choice) {
        // The same item is used each time: text "(^_^)" with tag "えがお", which the sending test
        // expects back in the extras.
        Intent intent = AddSelectorActivity.Companion.newIntent(app, new Item("(^_^)", "えがお"));
        AddSelectorActivity activity = Robolectric.buildActivity(AddSelectorActivity.class, intent).setup().get();
        activity.findViewById(choice).performClick();
        return activity;
    }

    private void install(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        // The shadow package manager returns this ResolveInfo for a launcher intent restricted to
        // the package; that makes the package count as installed.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
    }

    @Test
    public void eachChoiceWithItsAppAbsentOpensTheStorePage() {
        // After choosing, the screen finishes itself, whichever branch it takes.
        assertTrue(choose(R.id.palette).isFinishing());
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norvavel.kaomojipalette", store.getDataString());

        // Each call builds a fresh screen, so the second choice runs on its own activity.
        choose(R.id.dictionary);
        assertEquals("market://details?id=com.norvavel.userdictionary",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachChoiceWithItsAppPresentSendsTheText() {
        install("com.norvavel.kaomojipalette");
        install("com.norvavel.userdictionary");

        choose(R.id.palette);
        Intent sent = shadowOf(app).getNextStartedActivity();
        // When the app is present, an ACTION_SEND goes to an explicit activity class. It carries
        // the text under "word", and the palette choice also carries the tag under "shortcut".
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.norvavel.kaomojipalette.KaomojiPaletteActivity", sent.getComponent().getClassName());
        assertEquals("(^_^)", sent.getStringExtra("word"));
        assertEquals("えがお", sent.getStringExtra("shortcut"));

        choose(R.id.dictionary);
        sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.norvavel.userdictionary.dialog.DialogActivity", sent.getComponent().getClassName());
        assertEquals("(^_^)", sent.getStringExtra("word"));
    }
}
