/*
 * Binds the toast_image layout: a LinearLayout root holding an ImageView under R.id.image. The
 * inflate overloads delegate to bind, which checks for the image before casting the root and then
 * builds the holder.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ToastImageBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The only child looked up; a view under R.id.image that is not an ImageView fails at the cast
     * in bind.
     */
    public final ImageView image;

    private ToastImageBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToastImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastImageBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only contributes layout params; attachment happens below when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.toast_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToastImageBinding bind(@NonNull View view) {
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // Fails fast when the image is missing, naming the id via getResourceName.
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.image))
            );
        }
        return new ToastImageBinding((LinearLayout) view, image);
    }
}
