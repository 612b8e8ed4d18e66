package com.norvavel.kaomoji.ui.similar;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import e.d0.d.j_2;

/**
 * Gives each item 2 px on every side. Neighbouring items end up 4 px apart, and the list edge
 * keeps 2 px.
 */
public final class MarginDecoration extends RecyclerView.n {

    private final int margin = 2;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.z state) {
        j_2.e(outRect, "outRect");
        j_2.e(view, "view");
        j_2.e(parent, "parent");
        j_2.e(state, "state");
        outRect.set(margin, margin, margin, margin);
    }
}
