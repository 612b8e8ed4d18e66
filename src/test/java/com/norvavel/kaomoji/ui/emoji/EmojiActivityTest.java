/*
 * Opens EmojiActivity with native graphics and walks its list. The list must be non-empty, and the
 * title must show the item count. Tapping the first row opens EditDialogActivity with that row's
 * text. The first back opens the ad once, and the next one finishes.
 */
package com.norvavel.kaomoji.ui.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.ui.RectangleAdActivity;
import com.norvavel.kaomoji.ui.edit.EditDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EmojiActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void listsEmojisWithCountAndTapOpensEditDialogAndBackOpensAdOnce() {
        EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        int count = list.getAdapter().getItemCount();
        assertTrue(count > 0);
        // For 300 items the title would read the nav_emoji string followed by " ( 300 )", with
        // spaces inside the parentheses.
        assertEquals(activity.getString(R.string.nav_emoji) + " ( " + count + " )",
                activity.getSupportActionBar().getTitle().toString());

        // Layout binds the rows so getChildAt(0) is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The first row's text is read before the click so it can be compared with the "text"
        // extra.
        TextView first = list.getChildAt(0).findViewById(R.id.text);
        list.getChildAt(0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDialogActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(first.getText().toString(), edit.getStringExtra("text"));

        // The first back starts RectangleAdActivity; the second starts nothing and finishes.
        activity.onBackPressed();
        assertEquals(RectangleAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
