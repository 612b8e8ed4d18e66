/*
 * Checks that switching a category off in CategoryActivity removes its tab from the main screen's
 * TabLayout, and that switching it on restores it. The main KaomojiActivity stays alive for the
 * whole test. It is paused and stopped while the category screen is up, then restarted and
 * resumed, so its tabs are read after a real return.
 */
package com.norvavel.kaomoji.ui.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;
import com.norvavel.kaomoji.ui.main.KaomojiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    private ActivityController<KaomojiActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        main = Robolectric.buildActivity(KaomojiActivity.class).setup();
        // Idling runs posted work so the tabs exist before the first read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The main screen stays registered on the app-wide bus until it is destroyed.
        main.pause().stop().destroy();
    }

    private List<String> tabs() {
        TabLayout tabLayout = main.get().findViewById(R.id.tab_layout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(tabLayout.getTabAt(i).getText().toString());
        }
        return names;
    }

    /** Opens the category screen from the main screen, taps the switch of a row and goes back. */
    private void toggle(int row) {
        main.pause().stop();
        ActivityController<CategoryActivity> category =
                Robolectric.buildActivity(CategoryActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = category.get().findViewById(R.id.recycler_view);
        // Measuring and laying out with a fixed size makes the RecyclerView bind its rows; without
        // it getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        list.getChildAt(row).findViewById(R.id.switch_button).performClick();
        category.pause().stop().destroy();
        // restart then resume mirrors coming back from the category screen.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchingACategoryOffRemovesItsTabAndOnBringsItBack() {
        List<String> all = tabs();
        // After reset the main screen shows four tabs.
        assertEquals(4, all.size());

        toggle(1);
        List<String> without = new ArrayList<>(all);
        // Switching row 1 of the category list removes tab 2, so the tab strip holds one more tab
        // ahead of the category rows.
        without.remove(2);
        assertEquals(without, tabs());

        toggle(1);
        assertEquals(all, tabs());
    }
}
