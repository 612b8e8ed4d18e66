/*
 * Binds the toast layout: a LinearLayout root with one text view under R.id.text. inflate creates
 * the view, adds it to the parent only on request, and hands it to bind. bind validates the text
 * child and builds the holder.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ToastBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The text child looked up by id; the root itself is kept in rootView.
     */
    public final TextView text;

    private ToastBinding(@NonNull LinearLayout rootView,
                         @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Attach is false here, so an attach request is carried out by the explicit addView that
        // follows.
        View view = inflater.inflate(R.layout.toast, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToastBinding bind(@NonNull View view) {
        TextView text = (TextView) view.findViewById(R.id.text);
        // A missing child throws with the resource name of R.id.text, before the root is cast.
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.text))
            );
        }
        // The LinearLayout cast runs last; a root of another type fails here after the child check
        // has passed.
        return new ToastBinding((LinearLayout) view, text);
    }
}
