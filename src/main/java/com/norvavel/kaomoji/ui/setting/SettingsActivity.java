package com.norvavel.kaomoji.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.ui.BaseActivity;
import com.norvavel.kaomoji.ui.RectangleAdActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends BaseActivity {

    /**
     * A plain field that is not saved in the instance state, so it returns to false when the
     * activity is recreated.
     */
    private boolean opened;

    @Override
    public void onBackPressed() {
        if (opened) {
            super.onBackPressed();
        } else {
            opened = true;
            Window window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            View rootView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(rootView, "window.decorView");
            androidx.core.content.ContextCompat.startActivity(this,
                    RectangleAdActivity.Companion.newIntent(rootView),
                    RectangleAdActivity.Companion.animation(rootView));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0f);
        }

        // Replaces whatever sits in content_fragment, so a recreated activity ends up with a
        // single settings fragment rather than a stacked one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_fragment, SettingsFragment.Companion.newInstance());
        transaction.commit();
    }
}
