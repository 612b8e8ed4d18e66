package com.norvavel.kaomoji.ui.ranks;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.NativeAppInstallAdExtensionsKt;

import e.d0.d.j_2;

public final class NativeAdViewHolder extends RecyclerView.c0 {
    public NativeAdViewHolder(View root) {
        super(root);
        j_2.e(root, "root");
        ViewGroup frame = (ViewGroup)root.findViewById(R.id.ad_frame);
        j_2.d(frame, "frame");
        // The ad loads once, when the holder is created, not on each bind. A recycled holder keeps
        // its first ad. The root must contain R.id.ad_frame.
        NativeAppInstallAdExtensionsKt.loadNativeAd(frame);

    }
}
