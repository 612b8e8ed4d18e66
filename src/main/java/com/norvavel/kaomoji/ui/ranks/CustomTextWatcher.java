package com.norvavel.kaomoji.ui.ranks;

import android.text.Editable;
import android.text.TextWatcher;

import e.d0.c.l;
import e.d0.d.j_2;
import e.w;

public final class CustomTextWatcher implements TextWatcher {
    public CustomTextWatcher(l<? super String, w> action) {
        j_2.e(action, "action");
        this.action = (l<String, w>)action;
    }

    public final l<String, w> getAction() {
        return this.action;
    }

    /**
     * Calls the action on every change with the full current text. A null s becomes the string
     * "null".
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        l<String, w> action = this.action;
        String text = String.valueOf(s);
        action.invoke(text);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }

    private final l<String, w> action;
}
