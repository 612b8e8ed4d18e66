/*
 * Binds the toolbar layout, whose root is the Toolbar itself. inflate creates it, adds it to the
 * parent on request, and calls bind. bind checks only for null and casts, storing the same Toolbar
 * as both rootView and toolbar.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

import java.util.Objects;

public final class ToolbarBinding implements ViewBinding {
    private final Toolbar rootView;

    /**
     * The same object as rootView; no child lookup is involved.
     */
    public final Toolbar toolbar;

    private ToolbarBinding(@NonNull Toolbar rootView,
                           @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public Toolbar getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it below.
        View view = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // Rejects a null view with the message rootView. Any non-null view that is not a Toolbar
        // throws ClassCastException on the next line.
        Objects.requireNonNull(view, "rootView");
        Toolbar toolbar = (Toolbar) view;
        return new ToolbarBinding(toolbar, toolbar);
    }
}
