/*
 * Gives every item of a RecyclerView the same fixed margin on all four sides.
 */
package com.norvavel.kaomoji.ui.buddies;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration() {
        // Offsets are in pixels, so two neighbouring items end up 4 px apart (2 + 2).
        this.margin = 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.set(margin, margin, margin, margin);
    }
}
