/*
 * Robolectric test that opens the similar-texts dialog for "(T_T)" against a repository built by
 * TestSupport.importedRepository. It reads the texts the dialog's recycler view shows and then
 * taps the first row. setUp calls TestSupport.reset before building the repository, so each test
 * starts from what those helpers set up.
 */
package com.norvavel.kaomoji.ui.similar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.data.source.TextsRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimilarDialogActivityTest {

    private Application app;
    private TextsRepository repository;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        repository = TestSupport.importedRepository();
    }

    @Test
    public void listsTextsLikeTheGivenOneAndATapAddsItToHistory() {
        SimilarDialogActivity activity = Robolectric.buildActivity(SimilarDialogActivity.class,
                SimilarDialogActivity.Companion.newIntent(app, "(T_T)")).setup().get();
        // Runs pending main-looper tasks so that work posted during setup finishes before the rows
        // are read; otherwise the list may not be filled yet.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> shown = new ArrayList<>();
        // Only rows laid out as children are read, so shown holds the visible rows in layout order
        // and not necessarily every match.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.text)).getText().toString());
        }
        // The queried text must be left out of its own similar list.
        assertFalse(shown.contains("(T_T)"));
        // Each of these shares three of its four characters with (T_T); no other text does.
        assertEquals(new HashSet<>(Arrays.asList("(^_^)", "(;_;)", "(ToT)", "(._.)", "m(_ _)m")),
                new HashSet<>(shown.subList(0, 5)));

        // Tapping a row is expected to store its text and show the message_added toast; idle lets
        // work posted by the click complete first.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // toBlocking().first() blocks until the repository emits its first list, so the assertion
        // sees the stored text as the head of getTextsForMain(0).
        assertEquals(shown.get(0), repository.getTextsForMain(0).toBlocking().first().get(0).getText());
        assertEquals(app.getString(R.string.message_added), ShadowToast.getTextOfLatestToast());
    }
}
