/*
 * Tests EditDialogActivity on a repository filled by TestSupport.importedRepository(). The dialog
 * opens on an existing text, the text is edited and a tag row tapped. The text must then be saved
 * under that tag with a toast and the dialog finished, or refused when blank. texts(tagId) reads a
 * tag's list through getTextsForMain to check the outcome.
 */
package com.norvavel.kaomoji.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.model.Item;
import com.norvavel.kaomoji.data.source.TextsRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditDialogActivityTest {

    private Application app;
    private TextsRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        repository = TestSupport.importedRepository();
    }

    private List<String> texts(int tagId) {
        List<String> texts = new ArrayList<>();
        for (Item item : repository.getTextsForMain(tagId).toBlocking().first()) {
            texts.add(item.getText());
        }
        return texts;
    }

    private EditDialogActivity editAndTap(String text, String tag) {
        EditDialogActivity activity = Robolectric.buildActivity(EditDialogActivity.class,
                EditDialogActivity.Companion.newIntent(app, "(T_T)")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = activity.findViewById(R.id.edit_text);
        assertEquals("(T_T)", edit.getText().toString());
        edit.setText(text);
        RecyclerView tags = activity.findViewById(R.id.recycler_view);
        // Every laid-out tag row whose label equals the wanted tag is clicked; tapping a tag is
        // what saves.
        for (int i = 0; i < tags.getChildCount(); i++) {
            View row = tags.getChildAt(i);
            if (((TextView) row.findViewById(R.id.text)).getText().toString().equals(tag)) {
                row.performClick();
            }
        }
        // Idling lets the save's callbacks and the toast run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savesTheEditedTextUnderTheTappedTag() {
        EditDialogActivity activity = editAndTap("(T_T)ﾉ", "あいさつ");
        // The tapped tag's list is read as tag id 3 here. The edited text heads that list and does
        // not show up under tag 2.
        assertEquals("(T_T)ﾉ", texts(3).get(0));
        assertFalse(texts(2).contains("(T_T)ﾉ"));
        assertEquals(app.getString(R.string.message_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyText() {
        EditDialogActivity activity = editAndTap(" ", "あいさつ");
        // A lone space counts as empty: tag 3 keeps its 10 texts, history gains nothing, and the
        // dialog stays open.
        assertEquals(10, texts(3).size());
        assertFalse(texts(0).contains(" "));
        assertEquals(app.getString(R.string.message_empty_text), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
