/*
 * Custom LinearLayout that inflates the item dialog layout, shows one text item and handles eleven
 * action buttons. The presenter's constructor calls setPresenter, and the presenter's subscribe()
 * calls loadItem, which stores the text and tag id, shows the text and attaches this view as every
 * button's click listener. Each click toasts and uses the clipboard, calls the presenter, opens
 * another activity or shares the text, and in most cases then finishes the hosting activity.
 * Dictionary and palette clicks go through the presenter, which looks up the tag's name and calls
 * back sendDictionary or sendPalette. Those either launch an explicit activity in another package
 * or open a market page for it.
 */
package com.norvavel.kaomoji.ui.item;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.databinding.ViewItemDialogBinding;
import com.norvavel.kaomoji.ui.edit.EditDialogActivity;
import com.norvavel.kaomoji.ui.similar.SimilarDialogActivity;
import com.norvavel.kaomoji.util.AnalyticsUtils;
import com.norvavel.kaomoji.util.ImageUtils;
import com.norvavel.kaomoji.util.PackageUtils;
import com.norvavel.kaomoji.util.ToastUtils;
import com.norvavel.kaomoji.util.TranslateUtilsKt;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;

public final class ItemDialogView extends LinearLayout implements View.OnClickListener, ItemDialogContract.View {
    /**
     * NEW_TASK lets these launches start from a view context. CLEAR_TOP and RESET_TASK_IF_NEEDED
     * make the target come up at the top of a fresh task state rather than stacked on older
     * entries.
     */
    private static final int INTENT_FLAGS_FOR_ACTIVITY = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
    /**
     * Inflated in the constructor with this layout as parent, so the dialog's widgets become
     * children of this view.
     */
    private final ViewItemDialogBinding binding;
    /**
     * Set by loadItem together with text and read by every click branch; text stays null until
     * loadItem runs.
     */
    private int tagId;
    /**
     * Filled through setPresenter and read through getPresenter, which throws while it is still
     * unset.
     */
    public ItemDialogContract.Presenter presenter;
    private String text;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ItemDialogView(Context context) {
        // Passes mask 2 to the masked constructor, so the attribute set ends up null.
        this(context, null, 2, null);
    }

    public ItemDialogView(@NotNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as root attaches the layout at once; the result is null-checked
        // before it is stored.
        ViewItemDialogBinding viewItemDialogBindingInflate = ViewItemDialogBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(viewItemDialogBindingInflate, "ViewItemDialogBinding.in\u2026ater.from(context), this)");
        this.binding = viewItemDialogBindingInflate;
    }

    public /* synthetic */ ItemDialogView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask picks null over the given attribute set: mask 2 gives null, and mask 0
        // keeps attributeSet.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * Replaces the primary clip with text as a plain-text clip labelled "data". It returns
     * silently if the clipboard service is missing. An empty string still replaces the clip, which
     * is how the clear action empties it.
     */
    private final void copyToClipboard(String text) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ClipboardManager clipboardManager = (ClipboardManager) ContextCompat.getSystemService(context, ClipboardManager.class);
        ClipData clipDataNewPlainText = ClipData.newPlainText("data", text);
        if (clipDataNewPlainText == null || clipboardManager == null) {
            return;
        }
        clipboardManager.setPrimaryClip(clipDataNewPlainText);
    }

    // Walks up the ContextWrapper chain to find the hosting activity.
    private final void finishActivity() {
        // The first Activity found is cast to ItemDialogActivity and finished. If the chain
        // reaches a non-wrapper context first, an IllegalStateException is thrown instead.
        for (Context baseContext = getContext(); baseContext instanceof ContextWrapper; baseContext = ((ContextWrapper) baseContext).getBaseContext()) {
            if (baseContext instanceof Activity) {
                ((ItemDialogActivity) baseContext).finish();
                return;
            }
        }
        throw new IllegalStateException("View " + this + " is not attached to an Activity");
    }

    private final void setListeners() {
        // Listeners are attached only here, so the buttons stay inert until loadItem runs. All
        // eleven share this view's onClick, which tells them apart by view id.
        Iterator iterator = ArraysKt.toList(new LinearLayout[]{this.binding.delete, this.binding.similar, this.binding.move, this.binding.copyClose, this.binding.share, this.binding.copyAdd, this.binding.copy, this.binding.clear, this.binding.image, this.binding.palette, this.binding.dictionary}).iterator();
        while (iterator.hasNext()) {
            ((LinearLayout) iterator.next()).setOnClickListener(this);
        }
    }

    @Override
    public ItemDialogContract.Presenter getPresenter() {
        // Throws an uninitialized-property exception if setPresenter has not been called yet.
        ItemDialogContract.Presenter presenter = this.presenter;
        if (presenter != null) {
            return presenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void loadItem(String text, int tagId) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Text and tag id are stored before the listeners are attached, so a click always sees
        // this call's values. Calling again sets the same listener again, which replaces the
        // previous one.
        this.text = text;
        this.tagId = tagId;
        TextView textView = this.binding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.textView");
        textView.setText(text);
        setListeners();
    }

    @Override
    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Most branches end by finishing the hosting activity; clear and copy_add leave the dialog
        // open.
        switch (view.getId()) {
            case R.id.clear:
                // Shows an empty toast and puts an empty clip, leaving the item and repository
                // untouched.
                showMessage("");
                copyToClipboard("");
                AnalyticsUtils.sendEventItemDialogButton("clear");
                break;
            case R.id.copy:
                showMessage(this.text);
                copyToClipboard(this.text);
                // The item is copied and passed to updateItem before the dialog closes; copy_close
                // does the same and then closes more.
                getPresenter().updateItem(this.text, this.tagId);
                AnalyticsUtils.sendEventItemDialogButton("copy");
                finishActivity();
                break;
            case R.id.copy_add: {
                // Appends the item to whatever text is already on the clipboard.
                String clipText = "";
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ClipboardManager clipboardManager = (ClipboardManager) ContextCompat.getSystemService(context, ClipboardManager.class);
                if (clipboardManager != null) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    // Only the first clip item is read. A missing clipboard, an empty clip or an
                    // item with no text leaves the prefix empty. With clip "(^_^)" and item
                    // "(>_<)", the new clip is "(^_^)(>_<)".
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        ClipData.Item item = primaryClip.getItemAt(0);
                        CharSequence itemText = item != null ? item.getText() : null;
                        clipText = itemText != null ? itemText.toString() : "";
                    }
                }
                String joined = clipText + this.text;
                copyToClipboard(joined);
                // The toast shows the joined string, not just the item; updateItem is not called
                // here.
                showMessage(joined);
                AnalyticsUtils.sendEventItemDialogButton("copy_add");
                break;
            }
            case R.id.copy_close:
                showMessage(this.text);
                copyToClipboard(this.text);
                getPresenter().updateItem(this.text, this.tagId);
                AnalyticsUtils.sendEventItemDialogButton("copy_close");
                finishActivity();
                // After the dialog finishes, finishAffinity also finishes the activities below it
                // in the same task that share its affinity, so this action closes more than the
                // dialog.
                for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                    if (context instanceof Activity) {
                        ActivityCompat.finishAffinity((Activity) context);
                        return;
                    }
                }
                // Reached only if no Activity is in the context chain, and finishActivity would
                // already have thrown in that case.
                throw new IllegalStateException("View " + this + " is not attached to an Activity");
            case R.id.delete: {
                // The toast text comes from a string resource rather than from the item.
                String string = getContext().getString(R.string.category_toast_deleted);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.category_toast_deleted)");
                showMessage(string);
                getPresenter().deleteItem(this.text, this.tagId);
                AnalyticsUtils.sendEventItemDialogButton("delete");
                finishActivity();
                break;
            }
            case R.id.dictionary:
                // The presenter looks up the tag name asynchronously and calls sendDictionary
                // later on the ui scheduler. The outside launch therefore happens after this
                // handler has returned, and finishing here does not wait for it.
                getPresenter().requestDictionary(this.text, this.tagId);
                getPresenter().updateItem(this.text, this.tagId);
                AnalyticsUtils.sendEventItemDialogButton("dictionary");
                finishActivity();
                break;
            case R.id.image:
                for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                    if (context instanceof Activity) {
                        // ImageUtils receives the activity found in the context chain together
                        // with the item text.
                        ImageUtils.appearToastImage((ItemDialogActivity) context, this.text);
                        AnalyticsUtils.sendEventItemDialogButton("image");
                        finishActivity();
                        return;
                    }
                }
                throw new IllegalStateException("View " + this + " is not attached to an Activity");
            case R.id.move:
                for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                    if (context instanceof Activity) {
                        // The edit intent is built from the view's own context and started from
                        // the found activity; the dialog finishes right after.
                        Activity activity = (ItemDialogActivity) context;
                        Context viewContext = getContext();
                        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                        activity.startActivity(EditDialogActivity.Companion.newIntent(viewContext, this.text));
                        AnalyticsUtils.sendEventItemDialogButton("move");
                        finishActivity();
                        return;
                    }
                }
                throw new IllegalStateException("View " + this + " is not attached to an Activity");
            case R.id.palette:
                // Same asynchronous path as dictionary, ending in sendPalette instead.
                getPresenter().requestPalette(this.text, this.tagId);
                getPresenter().updateItem(this.text, this.tagId);
                AnalyticsUtils.sendEventItemDialogButton("palette");
                finishActivity();
                break;
            case R.id.share: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, this.text);
                intent.setType("text/*");
                getContext().startActivity(intent);
                getPresenter().updateItem(this.text, this.tagId);
                AnalyticsUtils.sendEventItemDialogButton("share");
                finishActivity();
                break;
            }
            case R.id.similar:
                for (Context context = getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                    if (context instanceof Activity) {
                        Activity activity = (ItemDialogActivity) context;
                        Context viewContext = getContext();
                        Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                        // Opens the similar-items activity for the current text, then the dialog
                        // finishes as in the move branch.
                        activity.startActivity(SimilarDialogActivity.Companion.newIntent(viewContext, this.text));
                        AnalyticsUtils.sendEventItemDialogButton("similar");
                        finishActivity();
                        return;
                    }
                }
                throw new IllegalStateException("View " + this + " is not attached to an Activity");
            default:
                // Ids other than the eleven buttons are ignored.
                break;
        }
    }

    @Override
    public void sendDictionary(String text, String name) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(name, "name");
        if (PackageUtils.INSTANCE.getLauncherPackageInfo("com.norvavel.userdictionary", null).getName() == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.norvavel.userdictionary"));
            intent.setFlags(INTENT_FLAGS_FOR_ACTIVITY);
            try {
                getContext().startActivity(intent);
                return;
            } catch (ActivityNotFoundException ignored) {
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName("com.norvavel.userdictionary", "com.norvavel.userdictionary.dialog.DialogActivity");
        intent.setType("text/plain");
        intent.putExtra("word", text);
        // name can be empty when the tag id matched no tag in the presenter's lookup.
        intent.putExtra("shortcut", name);
        intent.setFlags(INTENT_FLAGS_FOR_ACTIVITY);
        getContext().startActivity(intent);
    }

    @Override
    public void sendPalette(String text, String name) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(name, "name");
        if (PackageUtils.INSTANCE.getLauncherPackageInfo("com.norvavel.kaomojipalette", null).getName() == null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.norvavel.kaomojipalette"));
            intent.setFlags(INTENT_FLAGS_FOR_ACTIVITY);
            try {
                getContext().startActivity(intent);
                return;
            } catch (ActivityNotFoundException ignored) {
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName("com.norvavel.kaomojipalette", "com.norvavel.kaomojipalette.KaomojiPaletteActivity");
        intent.setType("text/plain");
        intent.putExtra("word", text);
        intent.putExtra("shortcut", TranslateUtilsKt.translateForUser(name));
        intent.setFlags(INTENT_FLAGS_FOR_ACTIVITY);
        getContext().startActivity(intent);
    }

    @Override
    public void setPresenter(@NotNull ItemDialogContract.Presenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "<set-?>");
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String text) {
        // Callers pass the item text, the joined clip, a resource string or an empty string;
        // ToastUtils shows it with the view's context.
        Intrinsics.checkNotNullParameter(text, "text");
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        toastUtils.show(context, text);
    }
}
