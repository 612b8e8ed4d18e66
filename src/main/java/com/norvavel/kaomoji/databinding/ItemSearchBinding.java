/*
 * Binds the item_search layout, whose whole content is one TextView serving as root. inflate
 * creates it, adds it to the parent only when asked, and passes it to bind. bind wraps the view
 * without looking up any child.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

import java.util.Objects;

public final class ItemSearchBinding implements ViewBinding {
    /**
     * The only field; callers reach the text through getRoot.
     */
    private final TextView rootView;

    private ItemSearchBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View view) {
        // Rejects a null view with the message rootView. After that the only check left is the
        // TextView cast, which throws ClassCastException for any other root type.
        Objects.requireNonNull(view, "rootView");
        return new ItemSearchBinding((TextView) view);
    }
}
