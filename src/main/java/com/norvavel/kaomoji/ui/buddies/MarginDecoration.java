package com.norvavel.kaomoji.ui.buddies;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import e.d0.d.j_2;

public final class MarginDecoration extends RecyclerView.n {

    private final int margin;

    public MarginDecoration() {
        // Applied on all four sides in raw pixels, so neighbouring items end up 2 + 2 = 4 px
        // apart.
        this.margin = 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.z state) {
        j_2.e(outRect, "outRect");
        j_2.e(view, "view");
        j_2.e(parent, "parent");
        j_2.e(state, "state");
        outRect.set(margin, margin, margin, margin);
    }
}
