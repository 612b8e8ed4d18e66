/*
 * Holder for a native ad row; it starts loading an ad into the layout's ad_frame once, when the
 * holder is created.
 */
package com.norvavel.kaomoji.ui.ranks;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.NativeAppInstallAdExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdViewHolder(View root) {
        super(root);
        Intrinsics.checkNotNullParameter(root, "root");
        ViewGroup frame = root.findViewById(R.id.ad_frame);
        Intrinsics.checkNotNullExpressionValue(frame, "frame");
        // Runs only in the constructor and no bind method exists, so a recycled holder keeps its
        // first ad and never loads a new one.
        NativeAppInstallAdExtensionsKt.loadNativeAd(frame);

    }
}
