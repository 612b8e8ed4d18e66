/*
 * Screen where the user writes an opinion and a device description goes with it to analytics. The
 * submit button only gives feedback: if the text is non-blank once characters with code 32 or
 * below are trimmed from both ends, a "submitted" toast appears 1.5 seconds later. The data itself
 * leaves in onPause, which sends getEnv() and getOpinion() through AnalyticsUtils.sendEventOpinion
 * each time the screen pauses, whether or not submit was pressed. The binding set in onCreate is
 * shared by the click listener and onPause, so onCreate must run first.
 */
package com.norvavel.kaomoji.ui.opinion;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.norvavel.kaomoji.AppApplication;
import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.databinding.ActivityOpinionBinding;
import com.norvavel.kaomoji.ui.BaseActivity;
import com.norvavel.kaomoji.util.AnalyticsUtils;
import com.norvavel.kaomoji.util.ApplicationExtKt;
import com.norvavel.kaomoji.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Locale;

/**
 * ご意見を送信するActivity.
 */
public final class OpinionActivity extends BaseActivity {
    // region Fields ——————————————————————————————————————————————————————————————————————————————
    private ActivityOpinionBinding binding;

    // region Android Lifecycle —————————————————————————————————————————————————————————————————————

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind View
        this.binding = ActivityOpinionBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // ActionBar の影を消す
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0f);
        }
        // 送信ボタン
        binding.buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final EditText editText = binding.editText;
                Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");
                // 前後の空白を除いて空でなければ送信済みを表示する
                CharSequence text = editText.getText().toString();
                int start = 0;
                int end = text.length() - 1;
                boolean startFound = false;
                // Manual trim. While startFound is false the loop moves start past leading chars
                // of code 32 or less; after the first visible char it walks end backwards instead.
                // For "  ab \n", start stops at 2 and end at 3, giving "ab". For all-blank text,
                // start passes end and the substring is empty. For empty text, end is -1, the loop
                // never runs and subSequence(0, 0) is empty.
                while (start <= end) {
                    int index = !startFound ? start : end;
                    char c = text.charAt(index);
                    boolean match = Intrinsics.compare(c, 32) <= 0;
                    if (!startFound) {
                        if (!match) {
                            startFound = true;
                        } else {
                            ++start;
                        }
                    } else {
                        if (!match) {
                            break;
                        }
                        --end;
                    }
                }
                if (text.subSequence(start, end + 1).toString().length() > 0){
                    // Handler() with no argument uses the looper of the current thread, which here
                    // is the click-handling thread. The toast uses the application context rather
                    // than this activity.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            ToastUtils.INSTANCE.show(AppApplication.Companion.getContext(), AppApplication.Companion.getContext().getString(R.string.submitted));
                        }
                    }, 1500);
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Called on every pause, so leaving and returning sends the opinion again with whatever
        // the field then holds.
        AnalyticsUtils.sendEventOpinion(this.getEnv(), this.getOpinion());
        super.onPause();
    }
    // ---------------------------------------------------------------------------------------------

    private final String getEnv() {
        // Builds five space-separated fields in this order: SDK level, "manufacturer model
        // (product)", the default input method id from secure settings, the app version code, and
        // the default locale such as "ja_JP".
        String format = "%s %s %s %s %s";
        Object[] args = new Object[]{Build.VERSION.SDK_INT,
                Build.MANUFACTURER + ' ' + Build.MODEL + " (" + Build.PRODUCT + ')',
                Settings.Secure.getString(AppApplication.Companion.getContext().getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD),
                ApplicationExtKt.getVersionCode(),
                Locale.getDefault().toString()};
        String env = String.format(format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(env, "java.lang.String.format(format, *args)");
        return env;
    }

    private final String getOpinion() {
        EditText editText = this.binding.editText;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.editText");
        String text = editText.getText().toString();
        // Newlines become HTML breaks, so "a\nb" is sent as "a<br>b".
        return this.nl2br(text);
    }

    private final String nl2br(String text) {
        // Case-sensitive literal replacement of every "\n"; a "\r" before it stays in place.
        return StringsKt.replace(text, "\n", "<br>", false);
    }
}
