/*
 * RecyclerView preset for the item list: every constructor ends in the three-argument one, which
 * installs a two-column vertical staggered grid and a MarginDecoration. The masked constructor
 * picks defaults: bit 2 replaces attrs with null, and bit 4 replaces defStyleAttr with 0.
 */
package com.norvavel.kaomoji.ui.ranks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvavel.kaomoji.ui.buddies.MarginDecoration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 顔文字アイテムを表示するCustomRecyclerView.
 */
public final class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Two columns, vertical, with predictive item animations turned off.
        this.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        });
        // Added in the constructor, so each instance gets exactly one decoration unless more are
        // added later.
        this.addItemDecoration(new MarginDecoration());
    }

    public CustomRecyclerView(Context context) {
        // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attrs and sets only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }
}
