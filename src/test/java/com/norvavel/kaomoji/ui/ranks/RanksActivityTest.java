/*
 * Runs RanksActivity against a local ApiServer filled in setUp with uploads from two users, and
 * checks the listed texts, the list cap, search and suggestion chips, tapping a row, and the
 * back-button sequence. The screen finds the server through the "kaomoji.api" system property.
 * idle() advances the main looper clock 500 ms after each start or search change, so work delayed
 * by up to that much has run before the visible rows are read.
 */
package com.norvavel.kaomoji.ui.ranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.ui.RectangleAdActivity;
import com.norvavel.kaomoji.ui.Uploads;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RanksActivityTest {

    private ApiServer server;
    private RanksActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Port 0 lets the server take a free port; baseUrl() reflects the port it actually got.
        server = ApiServer.start(0);
        System.setProperty("kaomoji.api", server.baseUrl());
        // After the user, the arguments come in text and tag pairs. "(^_^)" is uploaded by both
        // users but is expected to be listed only once, giving four distinct texts.
        Uploads.post(server.baseUrl(), "alice", "(^_^)", "えがお", "(T_T)", "なき", "(>_<)", "えがお");
        Uploads.post(server.baseUrl(), "bob", "(^_^)", "えがお", "(o_o)", "びっくり");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() {
        activity = Robolectric.buildActivity(RanksActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    private EditText search() {
        return activity.findViewById(R.id.search);
    }

    /**
     * Maps each visible row's text to its tag label. Only laid-out children are read, not the
     * whole adapter, and equal texts collapse into one key.
     */
    private Map<String, String> shownWithTags() {
        RecyclerView list = list();
        Map<String, String> texts = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.put(((CustomTextView) row.findViewById(R.id.text)).getText(),
                    ((TextView) row.findViewById(R.id.category)).getText().toString());
        }
        return texts;
    }

    private Set<String> shown() {
        return shownWithTags().keySet();
    }

    private static Set<String> set(String... texts) {
        return new HashSet<>(Arrays.asList(texts));
    }

    @Test
    public void textsFromTheServerAreShownWithTheirTags() {
        start();
        Map<String, String> expected = new HashMap<>();
        expected.put("(^_^)", "えがお");
        expected.put("(T_T)", "なき");
        expected.put("(>_<)", "えがお");
        expected.put("(o_o)", "びっくり");
        assertEquals(expected, shownWithTags());
    }

    @Test
    public void atMostFiveHundredTextsAreKept() throws Exception {
        List<String> many = new ArrayList<>();
        // 510 text and tag pairs make 510 new distinct texts, 514 with the setup uploads, yet the
        // adapter must hold exactly 500.
        for (int i = 0; i < 510; i++) {
            many.add("text" + i);
            many.add("たくさん");
        }
        Uploads.post(server.baseUrl(), "carol", many.toArray(new String[0]));
        start();
        assertEquals(500, list().getAdapter().getItemCount());
    }

    @Test
    public void searchKeepsMatchingTagsAndClearRestoresAll() {
        start();
        // "えが" matches the tag "えがお", which two texts carry; "ない" matches no tag, leaving an empty
        // list and the no_result toast.
        search().setText("えが");
        idle();
        assertEquals(set("(^_^)", "(>_<)"), shown());

        search().setText("ない");
        idle();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.no_result), ShadowToast.getTextOfLatestToast());

        // Clear empties the field and lists all four texts again.
        activity.findViewById(R.id.clear).performClick();
        idle();
        assertEquals("", search().getText().toString());
        assertEquals(4, list().getAdapter().getItemCount());
    }

    @Test
    public void aSuggestionChipFillsTheSearch() {
        start();
        RecyclerView chips = activity.findViewById(R.id.suggestion_recycler_view);
        // Chip 1 holds the tag "なき". Clicking it copies the tag into the search field, which
        // filters the list down to that tag's single text.
        TextView chip = chips.getChildAt(1).findViewById(R.id.text);
        assertEquals("なき", chip.getText().toString());
        chips.getChildAt(1).performClick();
        idle();
        assertEquals("なき", search().getText().toString());
        assertEquals(set("(T_T)"), shown());
    }

    @Test
    public void tappingATextOpensTheAddSelectorWithIt() {
        start();
        View row = list().getChildAt(0);
        // The text shown in the row is the one expected in the "item" extra of the started screen.
        String text = ((CustomTextView) row.findViewById(R.id.text)).getText();
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddSelectorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(text, ((Item) started.getSerializableExtra("item")).getText());
    }

    @Test
    public void backDeletesACharacterThenOpensTheAdOnceThenLeaves() {
        start();
        search().setText("えが");
        // Each back press first removes the last character of the search: "えが" becomes "え" on the
        // button, then "" on the system back, with nothing started.
        activity.findViewById(R.id.back).performClick();
        assertEquals("え", search().getText().toString());
        activity.onBackPressed();
        assertEquals("", search().getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the search empty, the first back starts RectangleAdActivity and the screen stays.
        // The next back finishes the screen without showing the ad again.
        activity.onBackPressed();
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(RectangleAdActivity.class.getName(), ad.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
