package com.norvavel.kaomoji.ui.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration() {
        // 2 px on every side, as ui.buddies.MarginDecoration.
        this.margin = 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(margin, margin, margin, margin);
    }
}
