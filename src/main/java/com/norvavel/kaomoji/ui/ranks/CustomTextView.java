/*
 * Vertical, left-aligned LinearLayout that shows multi-line text as a stack of inflated text rows.
 * setText stores the full string and rebuilds the rows, one per "\n"-separated line, capped at
 * ten. getText returns the stored string, including lines beyond the tenth that are not displayed.
 */
package com.norvavel.kaomoji.ui.ranks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.norvavel.kaomoji.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * The constructors chain like those of CustomRecyclerView: mask bit 2 drops attrs and bit 4 zeroes
 * defStyleAttr, so the one-argument form passes 6 and the two-argument form passes 4.
 */
public final class CustomTextView extends LinearLayout {
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.inflater = LayoutInflater.from(context);
        this.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.LEFT);
        // Clears any children added during inflation, so the only rows are those bind creates.
        this.removeAllViews();
    }
    public CustomTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CustomTextView(Context context) {
        this(context, null, 0, 6, null);
    }

    private String raw;
    private final LayoutInflater inflater;

    private final void bind(String value) {
        // raw is stored before the rows are rebuilt, so getText returns the full value even though
        // at most ten lines are shown.
        this.raw = value;
        this.removeAllViews();
        // 改行ごとに先頭 10 行まで TextView を並べる
        Iterator iterator = kotlin.collections.CollectionsKt.take(kotlin.text.StringsKt.split(value, new String[]{"\n"}, false, 0), 10).iterator();

        while(iterator.hasNext()) {
            String line = (String)iterator.next();
            // Inflated with a null parent, so layout params declared on the row's root are not
            // applied and the rows get LinearLayout defaults.
            final View view = this.inflater.inflate(R.layout.view_text_view, null);
            final View found = view.findViewById(R.id.text_view);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById<AppCompatTextView>(R.id.text_view)");
            AppCompatTextView textView = (AppCompatTextView)found;
            textView.setText(line);
            this.addView(view);
        }

    }

    public final String getText() {
        String text = this.raw;
        // Reading the text before any setText call throws UninitializedPropertyAccessException.
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("raw");
        }
        return text;
    }

    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.bind(value);
    }
}
