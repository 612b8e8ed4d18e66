/*
 * Checks OpinionActivity's submit flow through its toast and its log output. A Timber tree planted
 * in setUp, before the screen is built, records every logged message into logs. A blank opinion
 * shows nothing. A real one shows the submitted toast after a delay, and pausing the screen logs a
 * report of the SDK level and the text.
 */
package com.norvavel.kaomoji.ui.opinion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.widget.EditText;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {

    private final List<String> logs = new ArrayList<>();
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Only the message is kept; priority, tag and throwable are ignored.
            logs.add(message);
        }
    };
    private ActivityController<OpinionActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        Timber.plant(tree);
        controller = Robolectric.buildActivity(OpinionActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Timber's planted trees are process-wide, so without this each test would add another
        // collector.
        Timber.uproot(tree);
    }

    private void submit(String text) {
        OpinionActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edit_text)).setText(text);
        activity.findViewById(R.id.button_submit).performClick();
    }

    @Test
    public void blankOpinionShowsNothing() {
        // Text made only of spaces and line breaks counts as blank, and no toast follows even 5 s
        // later.
        submit(" \n ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void opinionShowsSubmittedAfterDelayAndIsReportedOnPause() {
        submit("good\napp");
        // The toast is still absent at 1400 ms and present by 1500 ms, so its delay falls in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(controller.get().getString(R.string.submitted), ShadowToast.getTextOfLatestToast());

        controller.pause();
        String report = logs.get(logs.size() - 1);
        assertTrue(report, report.startsWith("event opinion: " + Build.VERSION.SDK_INT + " "));
        // The report starts with "event opinion: " and the SDK level, and line breaks in the text
        // are written as "<br>", so "good\napp" ends the report as "good<br>app".
        assertTrue(report, report.endsWith(" good<br>app"));
    }
}
