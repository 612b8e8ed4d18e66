/*
 * Checks TextsRepository against a fresh Robolectric database: importing the bundled data once,
 * recording history, deleting texts, capping a tag's size and loading emoji. Each test starts from
 * TestSupport.reset, so singletons and a database from an earlier test do not carry over. texts()
 * reads a tag's list through the same query the main screen uses.
 */
package com.norvavel.kaomoji.data.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norvavel.kaomoji.Injection;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.model.Tag;
import com.norvavel.kaomoji.data.source.local.TextsLocalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextsRepositoryTest {

    private Context context;
    private TextsRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
        repository = Injection.INSTANCE.repository(context);
    }

    /**
     * Only the first emission is taken. The read returns synchronously because TestSupport makes
     * Rx work run on the calling thread.
     */
    private List<String> texts(int tagId) {
        List<String> texts = new ArrayList<>();
        for (Item item : repository.getTextsForMain(tagId).toBlocking().first()) {
            texts.add(item.getText());
        }
        return texts;
    }

    @Test
    public void firstRunImportsAssetsOnce() {
        // The first call imports and reports true. The second reports false and leaves the counts
        // unchanged, showing that the import runs once.
        assertTrue(repository.updateDataFromResourceIfNeeded().toBlocking().single());
        List<Tag> tags = repository.getAllTags().toBlocking().single();
        // Four tags, with the first bundled tag at index 1. Index 0 is the history list that
        // texts(0) reads in the next tests.
        assertEquals(4, tags.size());
        assertEquals("えがお", tags.get(1).getName());
        assertEquals("(^_^)", texts(1).get(0));
        assertEquals(10, texts(3).size());

        assertFalse(repository.updateDataFromResourceIfNeeded().toBlocking().single());
        assertEquals(4, repository.getAllTags().toBlocking().single().size());
        assertEquals(10, texts(1).size());
    }

    @Test
    public void updateTextRecordsHistoryAndMovesTextFirst() {
        repository.updateDataFromResourceIfNeeded().toBlocking().single();
        // Records the text in history (tag 0) and moves it to the front of tag 1 without adding a
        // row, so tag 1 still holds 10 texts.
        repository.updateText("(o^^o)", 1);
        assertEquals("(o^^o)", texts(0).get(0));
        assertEquals("(o^^o)", texts(1).get(0));
        assertEquals(10, texts(1).size());
    }

    @Test
    public void deleteTextFromHistoryAndFromTag() {
        repository.updateDataFromResourceIfNeeded().toBlocking().single();
        repository.updateText("(T_T)", 2);
        // Deleting under tag 0 removes only the history entry. The text stays in tag 2 until it is
        // deleted there, which takes that tag from 10 texts to 9.
        repository.deleteText("(T_T)", 0);
        assertFalse(texts(0).contains("(T_T)"));
        assertTrue(texts(2).contains("(T_T)"));
        repository.deleteText("(T_T)", 2);
        assertFalse(texts(2).contains("(T_T)"));
        assertEquals(9, texts(2).size());
    }

    @Test
    public void aTagKeepsAtMostAThousandTexts() {
        List<String> many = new ArrayList<>();
        for (int i = 0; i < 1005; i++) {
            many.add("text" + i);
        }
        // Writes 1005 texts straight through TextsLocalData without importing the bundled data.
        // Only 1000 are kept and text0 stays first, so the cut comes from the end and text1000 to
        // text1004 are gone.
        TextsLocalData.getInstance(context, Injection.INSTANCE.scheduler()).addTag("many", 1);
        TextsLocalData.getInstance(context, Injection.INSTANCE.scheduler()).bulkInsertAndDelete(many, 1);
        List<String> kept = texts(1);
        assertEquals(1000, kept.size());
        assertEquals("text0", kept.get(0));
        assertFalse(kept.contains("text1000"));
    }

    @Test
    public void emojisComeFromTheThreeAssets() {
        // Collects everything the repository emits into one list, then checks that four known
        // sequences are present.
        List<String> emojis = repository.loadEmojis().toList().toBlocking().single();
        assertTrue(emojis.contains("\uD83D\uDC4D"));
        assertTrue(emojis.contains("\uD83D\uDC4D\uD83C\uDFFB"));
        assertTrue(emojis.contains("\u2764\uFE0F"));
        assertTrue(emojis.contains("\uD83D\uDC69\u200D\uD83D\uDCBB"));
    }
}
