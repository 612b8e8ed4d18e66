package com.norvavel.kaomoji.ui.similar;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives each item 2 px on every side. Neighbouring items end up 4 px apart, and the list edge
 * keeps 2 px.
 */
public final class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin = 2;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.set(margin, margin, margin, margin);
    }
}
