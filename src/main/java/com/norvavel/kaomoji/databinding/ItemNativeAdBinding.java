/*
 * Binds the item_native_ad layout, whose root is a CardView holding a LinearLayout frame under
 * R.id.ad_frame. inflate creates the view, adds it to the parent only on request, and passes it to
 * bind. bind checks the frame before casting the root and builds the holder that callers use to
 * reach the frame.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemNativeAdBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * A child container found by id, distinct from the root card kept in rootView.
     */
    public final LinearLayout adFrame;

    private ItemNativeAdBinding(@NonNull CardView rootView,
                                @NonNull LinearLayout adFrame) {
        this.rootView = rootView;
        this.adFrame = adFrame;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemNativeAdBinding bind(@NonNull View view) {
        // The lookup searches the whole subtree of view, so the frame may sit at any depth under
        // the card.
        LinearLayout adFrame = (LinearLayout) view.findViewById(R.id.ad_frame);
        if (adFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.ad_frame))
            );
        }
        // The card cast runs only after the frame is found, so a missing frame is reported ahead
        // of a wrong root type.
        return new ItemNativeAdBinding((CardView) view, adFrame);
    }
}
