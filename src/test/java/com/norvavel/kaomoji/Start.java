/*
 * Runs the app once under Robolectric. It starts ApiServer on a free port, points the app at it
 * through the kaomoji.api property, resolves the manifest's launcher Activity and lets it settle.
 * It then prints the title, the tab labels and the texts of the first non-empty list, and stops
 * the server even if a step throws.
 */
package com.norvavel.kaomoji;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the stand-in server, points the app at it, launches the
 * manifest's launcher Activity under Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; its base URL is read back for the property.
        ApiServer server = ApiServer.start(0);
        // Set before the Activity is built, so requests made while it loads go to this server.
        System.setProperty("kaomoji.api", server.baseUrl());
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            // The first launcher match is used; with no match, get(0) throws and the finally block
            // still stops the server.
            Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
            // Fifty rounds of a 20 ms sleep followed by running queued main-looper work give
            // background loads about a second to post their results before the screen is read.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + launcher.getName() + ": " + activity.getTitle());
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /**
     * Static, so only the first RecyclerView that has children is printed as the page. Later lists
     * fall through to the ViewGroup branch, where only tab bars inside them would print.
     */
    private static boolean pagePrinted;

    private static void print(View view) {
        // Hidden or gone subtrees are skipped entirely.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A tab bar prints as one line of bracketed labels, and its children are not visited.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            StringBuilder line = new StringBuilder("tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                line.append(" [").append(tabs.getTabAt(i).getText()).append(']');
            }
            System.out.println(line);
            return;
        }
        if (view instanceof RecyclerView && !pagePrinted && ((RecyclerView) view).getChildCount() > 0) {
            pagePrinted = true;
            System.out.println("first page:");
            printTexts(view);
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Prints each visible, non-empty TextView in the subtree depth first, indented two spaces;
     * other views are only descended into.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
