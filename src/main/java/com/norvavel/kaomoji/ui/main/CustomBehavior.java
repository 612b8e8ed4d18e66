/*
 * Slides the attached view down out of sight when content is scrolled down far enough, and slides
 * it back when scrolling turns upward, driven by CoordinatorLayout nested-scroll callbacks.
 * onNestedPreScroll keeps a running scroll total that restarts whenever the direction flips, and
 * starts hide or show once that total crosses a threshold. The hiding and showing flags stay set
 * while a 200 ms slide runs, so repeated scroll events do not start it again.
 */
package com.norvavel.kaomoji.ui.main;

import android.animation.Animator;
import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class CustomBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Signed sum of vertical scroll deltas since the last change of direction; positive means
     * scrolling down.
     */
    private int scrollOffset;
    boolean hiding;
    boolean showing;
    private static final FastOutSlowInInterpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Only react to vertical nested scrolls
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    // Accumulate the scroll distance and hide or show the child once it passes the thresholds
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target,
                                  int dx, int dy, int[] consumed) {
        // Read as (dy > 0 && offset < 0) || (dy < 0 && offset > 0): on a reversal any slide in
        // progress is stopped and counting restarts from zero.
        if (dy > 0 && scrollOffset < 0 || dy < 0 && scrollOffset > 0) {
            child.animate().cancel();
            scrollOffset = 0;
        }
        scrollOffset += dy;

        // Example with a 150 px child: three downward deltas of 60 give 180, which passes 150 and
        // starts hide; an upward delta of -10 then resets and makes the total -10, but show runs
        // only once the view has been set GONE.
        if (scrollOffset > child.getHeight() && child.getVisibility() == View.VISIBLE && !hiding) {
            hide(child);
        } else if (scrollOffset < 0 && child.getVisibility() == View.GONE && !showing) {
            show(child);
        }
    }

    // Slide the view out and keep it marked as hiding while the animation runs
    final void hide(final View view) {
        hiding = true;

        // Moves the view down by its own height, so it ends just below its resting place.
        ViewPropertyAnimator animator = view.animate()
                .translationY(view.getHeight())
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);

        // The view's animator is reused across calls, so this replaces whatever listener the last
        // show left on it.
        animator.setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
                hiding = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility becomes GONE only after a full slide, and that is the state the show
                // branch checks for.
                view.setVisibility(View.GONE);
                hiding = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });

        animator.start();
    }

    // Slide the view back in and keep it marked as showing while the animation runs
    final void show(final View view) {
        showing = true;

        ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);

        animator.setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animation) {
                showing = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible as the slide starts so the return is seen while translation goes
                // back to 0.
                view.setVisibility(View.VISIBLE);
            }
        });

        animator.start();
    }
}
