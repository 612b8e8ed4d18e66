/*
 * Renders ManualActivity's page indicator into a bitmap under native graphics mode, which is what
 * gives the drawing real pixels. The test checks that paging moves the dark dot, and that the last
 * page's buttons start view intents for its video and for the WebView package's store page. dots()
 * turns the rendered row into a list with one entry per dot, which says whether that dot is the
 * current one.
 */
package com.norvavel.kaomoji.ui.manual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManualActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Draws the indicator and returns, left to right, whether each dot is the dark one. */
    private static List<Boolean> dots(View indicator) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(),
                Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        List<Boolean> dots = new ArrayList<>();
        // Only the middle pixel row is scanned. Each run of non-transparent pixels counts as one
        // dot, and a dot is the current one if any of its pixels equals Color.DKGRAY exactly. For
        // example, the row transparent, grey, grey, transparent, dark gives [false, true].
        int y = indicator.getHeight() / 2;
        boolean inDot = false;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int pixel = bitmap.getPixel(x, y);
            if (Color.alpha(pixel) == 0) {
                inDot = false;
            } else if (!inDot) {
                inDot = true;
                dots.add(false);
            }
            if (pixel == Color.DKGRAY) {
                dots.set(dots.size() - 1, true);
            }
        }
        return dots;
    }

    @Test
    public void pagingMovesTheIndicatorAndThePageButtonsOpenVideoAndWebViewUpdate() {
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        View indicator = activity.findViewById(R.id.indicator);
        // A real size is required: Bitmap.createBitmap throws on a zero width or height, and the
        // indicator has not been laid out by the activity here.
        indicator.layout(0, 0, 800, 60);

        List<Boolean> dots = dots(indicator);
        // There is one dot per page, 14 in all, and only dot 0 is dark on the first page.
        assertEquals(14, dots.size());
        assertEquals(0, dots.indexOf(true));
        assertEquals(0, dots.lastIndexOf(true));

        // Passing false skips the smooth scroll, so the indicator is at the last page (13) as soon
        // as the looper drains.
        pager.setCurrentItem(13, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, dots(indicator).indexOf(true));
        assertEquals(13, dots(indicator).lastIndexOf(true));

        // instantiateItem returns the page's fragment for position 13, and its view carries the
        // title and the two buttons.
        View page = ((ManualFragmentAdapter) pager.getAdapter()).instantiateItem(pager, 13).getView();
        assertEquals("アシスト", ((TextView) page.findViewById(R.id.title)).getText().toString());
        page.findViewById(R.id.go_youtube).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://www.youtube.com/embed/video14b", video.getDataString());
        page.findViewById(R.id.update_web_view).performClick();
        assertEquals("market://details?id=com.google.android.webview",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
