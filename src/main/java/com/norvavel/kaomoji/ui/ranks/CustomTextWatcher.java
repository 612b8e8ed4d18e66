/*
 * TextWatcher adapter that passes the whole current text, as a String, to one callback on every
 * change; the before and after hooks do nothing.
 */
package com.norvavel.kaomoji.ui.ranks;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CustomTextWatcher implements TextWatcher {
    public CustomTextWatcher(Function1<? super String, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = (Function1<String, Unit>)action;
    }

    public final Function1<String, Unit> getAction() {
        return this.action;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the full text after the change, not just the edited span, so the action always
        // receives the complete current text.
        this.action.invoke(String.valueOf(s));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }

    private final Function1<String, Unit> action;
}
