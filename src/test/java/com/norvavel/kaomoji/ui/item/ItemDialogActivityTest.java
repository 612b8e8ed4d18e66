/*
 * Tests ItemDialogActivity, the action dialog opened for one text together with the tag list it
 * came from, against an imported repository. Each test opens the dialog for "(T_T)" on tag 2 or
 * history 0, clicks an action and idles the main looper. It then checks the clipboard, the
 * repository lists, the next started intent and whether the dialog finished. Copy-style actions
 * move the text to the head of history 0 and of its tag.
 */
package com.norvavel.kaomoji.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.source.TextsRepository;
import com.norvavel.kaomoji.ui.edit.EditDialogActivity;
import com.norvavel.kaomoji.ui.similar.SimilarDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemDialogActivityTest {

    private static final String TEXT = "(T_T)";

    private Application app;
    private TextsRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        repository = TestSupport.importedRepository();
    }

    private ItemDialogActivity open(int tagId) {
        // The Item pairs the text with a tag name. tagId names the list the dialog was opened
        // from, which decides what delete removes.
        Intent intent = ItemDialogActivity.Companion.newIntent(app, new Item(TEXT, "かなしい"), tagId);
        return Robolectric.buildActivity(ItemDialogActivity.class, intent).setup().get();
    }

    private void click(ItemDialogActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets posted repository work and finishing run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> texts(int tagId) {
        List<String> texts = new ArrayList<>();
        for (Item item : repository.getTextsForMain(tagId).toBlocking().first()) {
            texts.add(item.getText());
        }
        return texts;
    }

    private String clipboard() {
        // Reads the first clip item as text, so an empty clipboard fails here.
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyRecordsUseAndCloses() {
        // Copy both fills the clipboard and records a use, so the text heads history 0 and tag 2.
        ItemDialogActivity activity = open(2);
        click(activity, R.id.copy);
        assertEquals(TEXT, clipboard());
        assertEquals(TEXT, texts(0).get(0));
        assertEquals(TEXT, texts(2).get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyAddAppendsToTheClipboard() {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("data", "ab"));
        ItemDialogActivity activity = open(2);
        click(activity, R.id.copy_add);
        // Each copy_add appends: "ab" becomes "ab(T_T)", then "ab(T_T)(T_T)". The dialog stays
        // open so the action can repeat.
        click(activity, R.id.copy_add);
        assertEquals("ab" + TEXT + TEXT, clipboard());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteRemovesTheTextFromItsTagThenFromHistory() {
        // Records a use under tag 2 before opening. Deleting from tag 2 must leave the text in
        // history 0, and only a delete opened from 0 removes it there.
        repository.updateText(TEXT, 2);
        ItemDialogActivity onTag = open(2);
        click(onTag, R.id.delete);
        assertTrue(onTag.isFinishing());
        assertFalse(texts(2).contains(TEXT));
        assertTrue(texts(0).contains(TEXT));

        click(open(0), R.id.delete);
        assertFalse(texts(0).contains(TEXT));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageWritesAJpegAndSharesItThroughTheFileProvider() throws Exception {
        ItemDialogActivity activity = open(2);
        click(activity, R.id.image);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.norvavel.kaomoji.fileprovider", uri.getAuthority());
        // The file is looked up in cacheDir under the URI's last segment, so the image must be
        // written at the top of the cache directory.
        File jpeg = new File(activity.getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = new FileInputStream(jpeg)) {
            // Every JPEG file starts with the bytes FF D8, the start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherActionsStartTheirScreens() {
        ItemDialogActivity activity = open(2);
        click(activity, R.id.similar);
        Intent similar = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimilarDialogActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals(TEXT, similar.getStringExtra("text"));

        // A fresh dialog is opened for each action, so each started intent comes from its own
        // dialog.
        activity = open(2);
        click(activity, R.id.move);
        Intent move = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDialogActivity.class.getName(), move.getComponent().getClassName());
        assertEquals(TEXT, move.getStringExtra("text"));

        activity = open(2);
        click(activity, R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Plain share sends the text as EXTRA_TEXT; the image action sends a stream instead.
        assertEquals(TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void dictionaryAndPaletteOpenTheStoreUnlessInstalled() {
        ItemDialogActivity activity = open(2);
        // No dictionary app is installed, so the button falls back to its store page.
        click(activity, R.id.dictionary);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.norvavel.userdictionary", store.getDataString());

        ComponentName palette = new ComponentName("com.norvavel.kaomojipalette",
                "com.norvavel.kaomojipalette.KaomojiPaletteActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the palette package makes it look installed, so the
        // palette button sends the text to it in the "word" extra instead.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(palette);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(palette, launcher);
        activity = open(2);
        click(activity, R.id.palette);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.norvavel.kaomojipalette", send.getComponent().getPackageName());
        assertEquals(TEXT, send.getStringExtra("word"));
        // Sending to the palette also counts as a use, putting the text at the head of history.
        assertEquals(TEXT, texts(0).get(0));
    }

    @Test
    public void copyCloseAndCloseEndTheDialogWhileClearKeepsIt() {
        ItemDialogActivity activity = open(2);
        click(activity, R.id.copy_close);
        assertEquals(TEXT, clipboard());
        assertTrue(activity.isFinishing());

        activity = open(2);
        click(activity, R.id.clear);
        // Clear sets the clipboard to an empty string and keeps the dialog open; the close menu
        // item then finishes it.
        assertEquals("", clipboard());
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.menu_close);
        assertTrue(activity.isFinishing());
    }
}
