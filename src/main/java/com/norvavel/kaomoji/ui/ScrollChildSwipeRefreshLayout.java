/*
 * SwipeRefreshLayout variant that starts disabled and decides whether the pull-to-refresh gesture
 * may begin by asking a caller-supplied child view, set through setScrollUpChild, whether it can
 * still scroll up.
 */
package com.norvavel.kaomoji.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * SwipeRefreshLayoutを拡張したもの。
 *
 * 外部からscrollUpChildとして指定したビューで上方向へのスクロール可否を判定する。
 */

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    @NonNull
    private View scrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end here, so the layout stays disabled until setSwipeUpEnabled(true)
        // is called.
        setSwipeUpEnabled(false);
    }

    public final void setScrollUpChild(@NonNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.scrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        // Direction -1 asks about scrolling toward the top; while the child can still scroll up,
        // the drag scrolls it instead of starting a refresh.
        return ViewCompat.canScrollVertically(scrollUpChild, -1);
    }

    /**
     * レイアウトの有効/無効を設定する
     *
     * @param enabled 有効にするか
     */
    public final void setSwipeUpEnabled(final boolean enabled) {
        setEnabled(enabled);
    }
}
