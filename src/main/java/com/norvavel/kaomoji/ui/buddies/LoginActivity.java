package com.norvavel.kaomoji.ui.buddies;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.norvavel.kaomoji.databinding.ActivityLoginBinding;
import com.norvavel.kaomoji.ui.BaseActivity;
import com.twitter.sdk.android.core.a0;
import com.twitter.sdk.android.core.c0;
import com.twitter.sdk.android.core.d_2;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.q;

import e.d0.d.j_2;

/**
 * Login screen. It closes itself on both success and failure, and callers check
 * TwitterUtils.isLogin() again on the next tap.
 */
public final class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its requestCode, goes to the login button after super has seen
        // it.
        binding.twitterLoginButton.b(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar.toolbar;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(android.R.drawable.ic_dialog_info);
        TwitterLoginButton twitterLoginButton = binding.twitterLoginButton;
        // No error is shown on failure. Finishing simply returns to the previous screen.
        twitterLoginButton.setCallback(new d_2<c0>() {

            @Override
            public void failure(a0 exception) {
                j_2.e(exception, "exception");
                LoginActivity.this.finish();
            }

            @Override
            public void success(q<c0> result) {
                j_2.e(result, "result");
                LoginActivity.this.finish();
            }
        });
    }
}
