/*
 * Exercises BuddiesActivity against a local ApiServer seeded with two users' sets before each
 * test. It covers the rows shown, search, sign-in gating, history upload, logout and the
 * back-button sequence. setUp points the app at the server through the kaomoji.api system
 * property, so it must run before any activity is built. Helpers turn the RecyclerView's bound
 * children into strings so lists compare as plain lists. signIn goes through LoginActivity, and
 * idle advances the main looper so queued results are delivered.
 */
package com.norvavel.kaomoji.ui.buddies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvavel.kaomoji.Injection;
import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.ui.RectangleAdActivity;
import com.norvavel.kaomoji.ui.Uploads;
import com.norvavel.kaomoji.ui.edit.EditDialogActivity;
import com.norvavel.kaomoji.util.TwitterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BuddiesActivityTest {

    private ApiServer server;
    private BuddiesActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // A device creates the manifest's providers (Picasso's among them) when the app starts;
        // Robolectric creates one only when it is first asked for.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.norvavel.kaomoji.com.squareup.picasso").close();
        // Port 0 lets the server pick a free port, which baseUrl then reports.
        server = ApiServer.start(0);
        System.setProperty("kaomoji.api", server.baseUrl());
        // These two seed uploads come first in server.uploads(), so any upload the app sends is at
        // index 2 or later.
        Uploads.post(server.baseUrl(), "alice", "(^_^)", "えがお", "(T_T)", "なき");
        Uploads.post(server.baseUrl(), "bob", "(o_o)", "びっくり");
    }

    @After
    public void tearDown() {
        // Stopping after each test frees the port and drops the seeded uploads.
        server.stop();
    }

    private void start() {
        activity = Robolectric.buildActivity(BuddiesActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // idleFor runs main-looper tasks due within 500 ms of simulated time. Work on other
        // threads still needs real time, as in the icon loop below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.twitter_login_button).performClick();
        // Later signed-in tests rely on the sign-in being complete once the login screen finishes
        // on this click.
        assertTrue(login.isFinishing());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recycler_view);
    }

    // The shown rows: "H name" for a header, the text for a text row, "F" for a footer.
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list();
        // Only attached children are read, so rows scrolled out of view would be missing; the
        // seeded sets fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof ViewHolderHeader) {
                rows.add("H " + ((ViewHolderHeader) holder).getBinding().name.getText());
            } else if (holder instanceof ViewHolderText) {
                rows.add(((ViewHolderText) holder).getBinding().text.getText().toString());
            } else {
                rows.add("F");
            }
        }
        return rows;
    }

    private View row(String shown) {
        // An unknown label gives indexOf -1 and getChildAt(-1) gives null, so the caller fails on
        // use.
        return list().getChildAt(rows().indexOf(shown));
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * there is none. Searching from the decor view includes the toolbar's menu views.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void search(String screen) {
        SearchView searchView = find(activity.getWindow().getDecorView(), SearchView.class);
        searchView.setIconified(false);
        // Passing true submits the query, so the submit handler runs, not only the text listener.
        searchView.setQuery(screen, true);
        idle();
    }

    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call consumes one started intent, so repeated calls check successive starts; null
        // means nothing was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPageFromTheServerShowsHeaderTextsAndFooterRows() throws Exception {
        start();
        // The set uploaded second is listed first, and each set is framed by a header and a footer
        // row.
        assertEquals(Arrays.asList("H bob", "(o_o)", "F", "H alice", "(^_^)", "(T_T)", "F"), rows());
        // Loading while signed out sends no upload of its own.
        assertEquals(2, server.uploads().size());

        // A buddy without an icon shows the placeholder image that Picasso decodes.
        ImageView icon = row("H bob").findViewById(R.id.icon);
        // Picasso decodes on its own threads, so this polls up to 250 times at 20 ms (about 5 s
        // real time). Each idle delivers a result posted back to the main looper.
        for (int i = 0; i < 250 && icon.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // The NATIVE graphics mode on this test lets the decoded placeholder be a real bitmap.
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void signedOutSearchTextAndGoodOpenTheLogin() {
        start();
        search("alice");
        // Signed out, submitting a search opens the login screen instead of filtering.
        assertEquals(LoginActivity.class.getName(), nextStarted());
        // The list keeps all 7 rows: 2 headers, 3 texts and 2 footers.
        assertEquals(7, list().getAdapter().getItemCount());

        row("(o_o)").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
        row("H bob").findViewById(R.id.button_add).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void signedInSearchShowsOnlyThatUsersSet() {
        // Signing in before start makes the activity load in the signed-in state.
        signIn();
        start();
        search("alice");
        assertEquals(Arrays.asList("H alice", "(^_^)", "(T_T)", "F"), rows());
    }

    @Test
    public void loadingWhileSignedInUploadsTheHistory() {
        TextsRepository repository = Injection.INSTANCE.repository(RuntimeEnvironment.getApplication());
        // Importing the bundled data first makes sure the tags exist before texts are recorded
        // under tag 1.
        repository.updateDataFromResourceIfNeeded().toBlocking().single();
        // 55 distinct texts make the history longer than the 50 the upload is expected to carry.
        for (int i = 0; i < 55; i++) {
            repository.updateText("text" + i, 1);
        }
        List<String> history = new ArrayList<>();
        for (Item item : repository.getTextsForMain(0).toBlocking().first()) {
            history.add(item.getText());
        }
        signIn();
        start();

        // Index 2 is the first upload after the two seeded ones; the signed-in test user's screen
        // is "guest".
        JsonObject upload = server.uploads().get(2);
        assertEquals("guest", upload.get("screen").getAsString());
        List<String> uploaded = new ArrayList<>();
        for (JsonElement item : upload.getAsJsonArray("data")) {
            uploaded.add(item.getAsJsonObject().get("text").getAsString());
        }
        // Only the first 50 history texts are sent, in the order getTextsForMain(0) returns them.
        assertEquals(history.subList(0, 50), uploaded);
    }

    @Test
    public void signedInATextOpensTheEditDialogAndTheHeaderSaysGood() {
        signIn();
        start();
        row("(o_o)").performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDialogActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("(o_o)", edit.getStringExtra("text"));

        // The header's add button acts as "Good" here.
        row("H alice").findViewById(R.id.button_add).performClick();
        idle();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Good !!", snackbar.getText().toString());
        // Signed in, "Good" shows a snackbar and starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void logOutSignsOutAndSaysSo() {
        signIn();
        start();
        // The first logout signs out and toasts the logout message. A second one, already signed
        // out, toasts the not-logged-in message instead.
        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertFalse(TwitterUtils.isLogin());
        assertEquals(activity.getString(R.string.buddies_toast_logout), ShadowToast.getTextOfLatestToast());

        shadowOf(activity).clickMenuItem(R.id.action_logout);
        assertEquals(activity.getString(R.string.buddies_toast_not_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backCollapsesTheSearchThenOpensTheAdOnceThenLeaves() {
        start();
        SearchView searchView = find(activity.getWindow().getDecorView(), SearchView.class);
        searchView.setIconified(false);
        // With the search expanded, the first back only collapses it and starts nothing.
        activity.onBackPressed();
        assertTrue(searchView.isIconified());
        assertNull(nextStarted());

        // The next back opens the ad without finishing; the one after starts nothing and finishes,
        // so the ad is shown once.
        activity.onBackPressed();
        assertEquals(RectangleAdActivity.class.getName(), nextStarted());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
    }
}
