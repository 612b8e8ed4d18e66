/*
 * Drives KaomojiActivity under Robolectric, started by a plain launch, a tag shortcut or the
 * intercept action, and checks the tabs, grids, clipboard, history, drawer, buttons and results
 * that come from it. Each test starts the screen through start(), which runs the lifecycle up to
 * resumed and then drains the main looper. Tests then read views directly, and read data back
 * through the repository from Injection. page() and tapFirst() select a pager position and force
 * that page's grid to lay out, so its row holders exist before a row is clicked. tearDown destroys
 * any screen that is still alive.
 */
package com.norvavel.kaomoji.ui.main;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norvavel.kaomoji.BusProvider;
import com.norvavel.kaomoji.Injection;
import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.ui.buddies.BuddiesActivity;
import com.norvavel.kaomoji.ui.edit.EditDialogActivity;
import com.norvavel.kaomoji.ui.item.ItemDialogActivity;
import com.norvavel.kaomoji.ui.ranks.RanksActivity;
import com.norvavel.kaomoji.ui.setting.SettingsFragment;
import com.norvavel.kaomoji.util.PrefUtils;
import com.norvavel.kaomoji.util.TimestampUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's jobs, through KaomojiActivity as the launcher, a shortcut or an input method
 * starts it, with the kaomoji of assets/data imported on the first start.
 */
@RunWith(RobolectricTestRunner.class)
public class KaomojiActivityTest {

    /**
     * Expected tab titles in order: the history tab at index 0, then the three tags the first
     * start imports. Tests compare both the TabLayout titles and the repository's tag names to
     * this list, and use its indexes as pager positions.
     */
    private static final List<String> TABS = Arrays.asList("りれき", "えがお", "かなしい", "あいさつ");

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by start() and read by tearDown; stays null when a test builds no screen.
     */
    private ActivityController<KaomojiActivity> controller;
    private KaomojiActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @After
    public void tearDown() {
        // Unregisters the screen from the Otto bus, which outlives the test.
        if (controller != null && !activity.isDestroyed()) {
            // A test that already destroyed its screen, as the shortcut and ad tests do before
            // starting again, is skipped by the isDestroyed check, so destroy never runs twice.
            controller.pause().stop().destroy();
        }
    }

    private void start(Intent intent) {
        // setup() runs create, start, post-create, resume and visible in order.
        controller = Robolectric.buildActivity(KaomojiActivity.class, intent).setup();
        activity = controller.get();
        // Drains what the start posted to the main looper, so the tabs and pages reflect the
        // import before any assertion.
        idle();
    }

    private static void idle() {
        // Runs only tasks already due; work posted with a delay needs idleFor, as nextStarted()
        // does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextsRepository repository() {
        return Injection.INSTANCE.repository(context);
    }

    private List<String> tabs() {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a missing title into "null" instead of throwing, so the list
            // comparison fails readably.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.pager);
    }

    /** The grid of the page at position, laid out so its rows exist. */
    private RecyclerView page(int position) {
        // The pager builds the page for the new position only once the looper is drained.
        pager().setCurrentItem(position);
        idle();
        // Pages are found by a tag equal to their Integer position; the grid is measured at 1000
        // by 2000 and laid out, because the RecyclerView creates no view holders until layout
        // runs.
        RecyclerView grid = pager().findViewWithTag(position).findViewById(R.id.recycler_view);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        return grid;
    }

    private static List<String> names(List<Tag> tags) {
        List<String> names = new ArrayList<>();
        for (Tag tag : tags) {
            names.add(tag.getName());
        }
        return names;
    }

    private static List<String> texts(RecyclerView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            texts.add(((KaomojiGridAdapter) grid.getAdapter()).get(i).getText());
        }
        return texts;
    }

    /** Taps (or long-presses) the first kaomoji of the page and returns its text. */
    private String tapFirst(int position, boolean longPress) {
        RecyclerView grid = page(position);
        String text = ((KaomojiGridAdapter) grid.getAdapter()).get(0).getText();
        // This holder exists only because page() laid out the grid; without that layout the lookup
        // returns null.
        View row = grid.findViewHolderForAdapterPosition(0).itemView;
        if (longPress) {
            row.performLongClick();
        } else {
            row.performClick();
        }
        // Lets the work the click posted finish before the caller asserts on clipboard, toasts,
        // history or started screens.
        idle();
        return text;
    }

    private static Intent mushroom(String replaceKey) {
        // The input text travels in "replace_key", and the screen's result intent uses the same
        // key.
        return new Intent(KaomojiActivity.ACTION_INTERCEPT).putExtra("replace_key", replaceKey);
    }

    private String nextStarted() {
        // Advances the main looper clock by START_DELAY_MILLIS, so a start posted with that delay
        // has happened. The method returns the started class name, or null when nothing was
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KaomojiActivity.START_DELAY_MILLIS));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartImportsTheAssetsAndShowsATabPerTag() {
        start(new Intent(Intent.ACTION_MAIN));

        assertEquals(TABS, tabs());
        assertEquals(TABS, names(repository().getAllTags().toBlocking().first()));
        // The import opens the first tag's page, in the saved column count.
        assertEquals(1, pager().getCurrentItem());
        RecyclerView grid = page(1);
        // Page 1 is the first imported tag; it holds 10 texts and uses 2 columns.
        assertEquals(10, texts(grid).size());
        assertTrue(texts(grid).contains("(^_^)"));
        assertEquals(2, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aStartThatPausesBeforeTheImportEndsShowsTheTabsOnlyOnResume() {
        // Only the screen's start waits on io; the database, made before, runs its queries at once.
        repository();
        // A TestScheduler holds every io task until triggerActions, so the test decides when the
        // start's work runs relative to pause and resume.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        controller = Robolectric.buildActivity(KaomojiActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Restoring the immediate scheduler after setup means only work scheduled during setup is
        // held.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        activity = controller.get();
        controller.pause();
        // The held work runs while the screen is paused, and the tabs stay empty: a result
        // arriving in that state is not applied.
        io.triggerActions();
        idle();
        assertEquals(new ArrayList<String>(), tabs());

        controller.resume();
        // The second triggerActions runs what the resume queued on io; only after it do all four
        // tabs appear.
        io.triggerActions();
        idle();
        assertEquals(TABS, tabs());
    }

    @Test
    public void tapCopiesTheTextAndRecordsItInHistory() {
        start(new Intent(Intent.ACTION_MAIN));

        String text = tapFirst(2, false);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // History is read at position 0, and its newest row carries the text and the tag of page 2
        // (TABS index 2).
        Item first = repository().getTextsForMain(0).toBlocking().first().get(0);
        assertEquals(text, first.getText());
        assertEquals("かなしい", first.getTag());
        // Without auto_close the screen stays, offering to send the text.
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(com.google.android.material.R.id.snackbar_action).isShown());
        // The history page (tab 0) lists it.
        assertEquals(Arrays.asList(text), texts(page(0)));
    }

    @Test
    public void autoCloseFinishesAfterATap() {
        // Set before start() so the screen sees it on its first tap.
        PrefUtils.setAutoCLose(context, true);
        start(new Intent(Intent.ACTION_MAIN));

        tapFirst(1, false);

        assertTrue(activity.isFinishing());
        // A plain launch sets no result even when it finishes.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void mushroomPrependsTheInputTextToTheChosenKaomoji() {
        // "ab" stands for the text already typed in the calling input field. The expected result
        // is that text with the kaomoji appended.
        start(mushroom("ab"));

        String text = tapFirst(1, false);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ab" + text, shadowOf(activity).getResultIntent().getStringExtra("replace_key"));
    }

    @Test
    public void mushroomWithATagNameOpensThatTagAndReturnsTheKaomojiAlone() {
        start(mushroom("あいさつ"));

        // An input that equals a tag name selects that tag's page, index 3 in TABS. The name is
        // not prepended to the returned kaomoji.
        assertEquals(3, pager().getCurrentItem());
        String text = tapFirst(3, false);

        assertTrue(activity.isFinishing());
        assertEquals(text, shadowOf(activity).getResultIntent().getStringExtra("replace_key"));
    }

    @Test
    public void tagShortcutOpensAtItsTag() {
        start(new Intent(Intent.ACTION_MAIN));
        Intent shortcut = null;
        // The first start publishes a dynamic shortcut per tag, with the tag name as its id.
        for (ShortcutInfo info : context.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (info.getId().equals("かなしい")) {
                shortcut = info.getIntent();
            }
        }
        // The first screen is destroyed before the shortcut intent starts a new one.
        controller.pause().stop().destroy();

        start(shortcut);

        assertEquals(2, pager().getCurrentItem());
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    @Test
    public void categoryPadMovesToTheChosenPage() {
        start(new Intent(Intent.ACTION_MAIN));
        RecyclerView pad = activity.findViewById(R.id.recycler_view_category);

        activity.findViewById(R.id.fab_category).performClick();
        assertEquals(View.VISIBLE, pad.getVisibility());
        // measure(0, 0) passes unspecified specs; the layout call that follows creates the pad's
        // holders, so position 3 can be clicked.
        pad.measure(0, 0);
        pad.layout(0, 0, 1000, 1000);
        pad.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.category_button).performClick();
        idle();

        assertEquals(3, pager().getCurrentItem());
        // The chosen page is saved to preferences, and the pad hides again.
        assertEquals(3, PrefUtils.getCurrentPosition(context));
        assertEquals(View.GONE, pad.getVisibility());
    }

    @Test
    public void drawerOpensEachScreenUnderItsOwnTitle() throws Exception {
        start(new Intent(Intent.ACTION_MAIN));
        NavigationView drawer = activity.findViewById(R.id.navigation_view);

        for (int item : new int[] {R.id.nav_emoji, R.id.nav_category, R.id.nav_manual, R.id.nav_opinion, R.id.nav_settings}) {
            drawer.getMenu().performIdentifierAction(item, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            // The started screen is built from the class named in its intent, so each drawer entry
            // is checked against the title of the screen it really opens.
            AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            idle();
            assertTrue(screen.getSupportActionBar().getTitle().toString()
                    .startsWith(drawer.getMenu().findItem(item).getTitle().toString()));
        }
    }

    @Test
    public void drawerColumnItemRotatesTheColumnSize() {
        start(new Intent(Intent.ACTION_MAIN));
        NavigationView drawer = activity.findViewById(R.id.navigation_view);

        drawer.getMenu().performIdentifierAction(R.id.nav_column, 0);
        idle();

        // The column size starts at 2 and each press rotates it: 2 becomes 3, and the next press
        // turns 3 into 1. The open grid's span count follows at once.
        assertEquals(3, PrefUtils.getColumnSize(context));
        assertEquals(3, ((StaggeredGridLayoutManager) page(1).getLayoutManager()).getSpanCount());
        drawer.getMenu().performIdentifierAction(R.id.nav_column, 0);
        assertEquals(1, PrefUtils.getColumnSize(context));
    }

    @Test
    public void resetEventEmptiesTheDataAndTheNextResumeImportsItAgain() {
        start(new Intent(Intent.ACTION_MAIN));
        // Hiding tag 2 drops a tab straight away, without draining the looper (4 tabs become 3). A
        // text is also deleted, so both changes can be seen undone later.
        repository().updateTag(2, false);
        repository().deleteText("(^_^)", 1);
        assertEquals(3, tabs().size());

        // Settings posts the reset while it covers the main screen.
        controller.pause().stop();
        BusProvider.INSTANCE.getInstance().post(new SettingsFragment.ButtonClickEvent());
        // Once the event is handled, only the history tag is left in the repository.
        assertEquals(Arrays.asList("りれき"), names(repository().getAllTags().toBlocking().first()));
        // The restart and resume make the screen import the assets again. The four tabs come back,
        // and so does the deleted text on page 1.
        controller.restart().resume();
        idle();

        assertEquals(TABS, tabs());
        assertTrue(texts(page(1)).contains("(^_^)"));
    }

    @Test
    public void longPressOpensTheItemDialogWithThePageTag() {
        start(new Intent(Intent.ACTION_MAIN));

        String text = tapFirst(2, true);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(text, ((Item) next.getSerializableExtra("item")).getText());
        // tag_id is the page position the long press came from, 2 here.
        assertEquals(2, next.getIntExtra("tag_id", -1));
        // A long press is not a tap: nothing is copied or recorded.
        assertTrue(repository().getTextsForMain(0).toBlocking().first().isEmpty());
    }

    @Test
    public void rankingOpensOnlineAndShowsTheNetworkMessageOffline() {
        start(new Intent(Intent.ACTION_MAIN));
        activity.findViewById(R.id.fab_rank).performClick();
        assertEquals(RanksActivity.class.getName(), nextStarted());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.fab_rank).performClick();

        assertEquals(context.getString(R.string.app_message_network), ShadowToast.getTextOfLatestToast());
        // Offline, only the toast shows; nothing is started even after the start delay has passed.
        assertNull(nextStarted());
    }

    @Test
    public void historyRowTagJumpsToThatTagsPage() {
        start(new Intent(Intent.ACTION_MAIN));
        // The tap on page 3 puts that kaomoji at the top of history, carrying page 3's tag.
        tapFirst(3, false);

        // Clicking the tag label of that history row moves the pager to the tag's own page.
        page(0).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.category).performClick();
        idle();

        assertEquals(3, pager().getCurrentItem());
    }

    @Test
    public void addAndBuddiesButtonsOpenTheirScreens() {
        start(new Intent(Intent.ACTION_MAIN));

        activity.findViewById(R.id.fab_add).performClick();
        assertEquals(EditDialogActivity.class.getName(), nextStarted());
        activity.findViewById(R.id.fab_fellow).performClick();
        assertEquals(BuddiesActivity.class.getName(), nextStarted());
    }

    @Test
    public void removeAdKeepsTheBannersHiddenUntilTheExpiry() {
        start(new Intent(Intent.ACTION_MAIN));
        // With no ad expiry saved, the screen adds one ad view to the container.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.admob)).getChildCount());

        activity.findViewById(R.id.fab_remove_ad).performClick();

        // The click saves an expiry later than now and hides the ad area at once. A new screen
        // started before that expiry adds no ad view.
        assertTrue(PrefUtils.getAdExpire(context) > TimestampUtils.timestamp());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_layout).getVisibility());
        controller.pause().stop().destroy();
        start(new Intent(Intent.ACTION_MAIN));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.admob)).getChildCount());
    }
}
