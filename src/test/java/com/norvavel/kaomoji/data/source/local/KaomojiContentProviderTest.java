/*
 * Queries KaomojiContentProvider through a ContentResolver after the bundled data has been
 * imported. It checks that the tag, kaomoji and rireki paths each read their table and that an
 * unknown path is refused.
 */
package com.norvavel.kaomoji.data.source.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.source.TextsRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KaomojiContentProviderTest {

    private ContentResolver resolver;
    private TextsRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        repository = TestSupport.importedRepository();
        // Registers the provider under the authority that column() builds its URIs with, so
        // resolver queries reach it.
        Robolectric.setupContentProvider(KaomojiContentProvider.class, "com.norvavel.kaomoji");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Reads one column from every row under the path, ordered by _id; try-with-resources closes
     * the cursor.
     */
    private List<String> column(String path, String column) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = resolver.query(Uri.parse("content://com.norvavel.kaomoji/" + path),
                new String[]{column}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    @Test
    public void tagQueryReturnsTheImportedTagsAndUnknownPathsThrow() {
        // Three names in import order, without the history entry that getAllTags counts among its
        // four tags.
        assertEquals(List.of("えがお", "かなしい", "あいさつ"),
                column("tag", TableTag.INSTANCE.getCOLUMN_TAG()));
        // An unrecognised path makes the provider throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> column("dic", "_id"));
    }

    @Test
    public void kaomojiAndRirekiQueriesReadTheirTables() {
        repository.updateText("(^_^)", 1);
        // 30 rows is ten texts for each of the three bundled tags. updateText moves (^_^) rather
        // than adding it, and writes it as the only history row.
        assertEquals(30, column("kaomoji", TableKaomoji.INSTANCE.getCOLUMN_MOJI()).size());
        assertEquals(List.of("(^_^)"), column("rireki", TableRireki.INSTANCE.getCOLUMN_MOJI()));
    }
}
