/*
 * Binds the item_suggestion layout: a CardView root around an AppCompatTextView under R.id.text.
 * The inflate overloads inflate without attaching, add to the parent on request, and call bind.
 * bind checks the text child before casting the root.
 */
package com.norvavel.kaomoji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.norvavel.kaomoji.R;

public final class ItemSuggestionBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Looked up by id inside the card rather than being the root itself.
     */
    public final AppCompatTextView text;

    private ItemSuggestionBinding(@NonNull CardView rootView,
                                  @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSuggestionBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params while the explicit addView below
        // controls attachment.
        View view = inflater.inflate(R.layout.item_suggestion, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSuggestionBinding bind(@NonNull View view) {
        // A view under R.id.text of another type throws ClassCastException here, ahead of the null
        // check.
        AppCompatTextView text = (AppCompatTextView) view.findViewById(R.id.text);
        if (text != null) {
            return new ItemSuggestionBinding((CardView) view, text);
        }
        // Only reached when text is null; getResourceName turns the id into a readable name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.text))
        );
    }
}
