/*
 * Drives AssistActivity as launched by ACTION_ASSIST and checks where its two buttons lead, with
 * both finishing the activity. The emoticon button starts KaomojiActivity as a launcher intent.
 * The emoji button, with no emoji app installed, opens that app's store page.
 */
package com.norvavel.kaomoji.ui.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.ui.main.KaomojiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssistActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * setup() runs create, start and resume, so the buttons are laid out and clickable.
     */
    private AssistActivity open() {
        return Robolectric.buildActivity(AssistActivity.class, new Intent(Intent.ACTION_ASSIST))
                .setup().get();
    }

    @Test
    public void emoticonButtonStartsThisAppAndFinishes() {
        AssistActivity activity = open();
        activity.findViewById(R.id.emoticon).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(KaomojiActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emojiButtonWithoutTheEmojiAppOpensItsStorePage() {
        AssistActivity activity = open();
        activity.findViewById(R.id.emoji).performClick();
        // Robolectric's package manager has no emoji app installed, so the activity takes the
        // store fallback.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.norvavel.emoji", started.getDataString());
        assertTrue(activity.isFinishing());
    }
}
