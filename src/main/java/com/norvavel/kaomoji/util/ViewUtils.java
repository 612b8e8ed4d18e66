/*
 * Static helpers acting on a View: one finds the Activity hosting it by peeling ContextWrapper
 * layers, and the rest write or read plain text on the system clipboard through the view's
 * Context. Each clipboard helper looks up ClipboardManager through ContextCompat and quietly does
 * nothing, or returns an empty string, when the lookup or the clip is missing.
 * toClipboardWithFocus does not copy at once; it waits for the window's next focus change through
 * a listener that removes itself after one call.
 */
package com.norvavel.kaomoji.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {

    /**
     * Returns a target [Activity] from the Context of [View].
     *
     * @throws IllegalStateException if View is not attached to an Activity.
     */
    @SuppressWarnings("unchecked")
    public static final <T extends Activity> T getActivity(final View view) {
        Intrinsics.checkNotNullParameter(view, "$this$getActivity");
        Context context = view.getContext();
        // Walks down the wrapper chain. For example, a ContextThemeWrapper around an Activity is
        // unwrapped once by getBaseContext and the Activity is returned. The walk stops with null
        // as soon as a context is not a ContextWrapper, such as a null base.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                context = null;
                break;
            }
            if (context instanceof Activity) {
                Intrinsics.reifiedOperationMarker(1, "T");
                // The cast is unchecked, so asking for the wrong Activity subtype fails with
                // ClassCastException where the caller uses the result, not here.
                return (T) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Every loop exit without an Activity sets context to null, so that case always throws.
        if (context == null) {
            throw new IllegalStateException("View " + view + " is not attached to an Activity");
        }
        return (T) context;
    }

    /**
     * Copy the string to system clipboard.
     */
    public static final void toClipboard(final View view, final String text) {
        Intrinsics.checkNotNullParameter(view, "$this$toClipboard");
        Intrinsics.checkNotNullParameter(text, "text");

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        // getSystemService can return null, and then the copy is skipped without error.
        ClipboardManager manager = ContextCompat.getSystemService(context, ClipboardManager.class);
        // "data" is the clip's label, not its content.
        ClipData data = ClipData.newPlainText("data", text);
        if ((data != null) && (manager != null)) {
            manager.setPrimaryClip(data);
        }
    }

    /**
     * Get text from clipboard, if it exists. Otherwise returns empty string.
     */
    public static final String fromClipboard(final View view) {
        Intrinsics.checkNotNullParameter(view, "$this$fromClipboard");

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        ClipboardManager manager = ContextCompat.getSystemService(context, ClipboardManager.class);

        // The empty default covers a missing manager, no primary clip, zero items, or an item
        // without text.
        String text = "";
        if (manager != null) {
            ClipData clipData = manager.getPrimaryClip();
            if (clipData != null) {
                Intrinsics.checkNotNullExpressionValue(clipData, "it");
                if (clipData.getItemCount() > 0) {
                    // Only the first item is read, and any later items are ignored.
                    ClipData.Item item = clipData.getItemAt(0);
                    CharSequence itemText = "";
                    if (item != null && item.getText() != null) {
                        itemText = item.getText();
                    }
                    // Concatenation turns the CharSequence into a String, dropping any styling
                    // spans.
                    text = "" + itemText;
                }
            }
        }

        return text;
    }

    /**
     * Copy the string to system clipboard with request focus.
     */
    public static final void toClipboardWithFocus(final View view, final String text) {
        Intrinsics.checkNotNullParameter(view, "$this$toClipboardWithFocus");
        Intrinsics.checkNotNullParameter(text, "text");

        view.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // Only gaining focus copies the text, while losing focus just logs.
                if (hasFocus) {
                    timber.log.Timber.d("@@@ ここにきてるよ!! たまってますね?");

                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");

                    ClipboardManager manager = ContextCompat.getSystemService(context, ClipboardManager.class);
                    ClipData data = ClipData.newPlainText("data", text);
                    if ((data != null) && (manager != null)) {
                        manager.setPrimaryClip(data);
                    }

                } else {
                    timber.log.Timber.d("@@@ ここにきてないよ!!");
                }
                // Removed after the first callback either way, so the text is copied at most once,
                // and never if focus is lost first.
                view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            }
        });
    }
}
