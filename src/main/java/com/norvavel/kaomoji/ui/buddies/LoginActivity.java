/*
 * Screen holding a Twitter login button; it closes itself as soon as the login attempt ends,
 * whether the attempt succeeds or fails, and returns to the screen that opened it.
 */
package com.norvavel.kaomoji.ui.buddies;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.norvavel.kaomoji.databinding.ActivityLoginBinding;
import com.norvavel.kaomoji.ui.BaseActivity;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.Result;

import kotlin.jvm.internal.Intrinsics;

public final class LoginActivity extends BaseActivity {

    private ActivityLoginBinding binding;

    /**
     * The login button runs the authorization through another activity and needs that result
     * forwarded here before it can call the callback set in onCreate.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        binding.twitterLoginButton.onActivityResult(requestCode, resultCode, data);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar.toolbar;
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(android.R.drawable.ic_dialog_info);
        TwitterLoginButton twitterLoginButton = binding.twitterLoginButton;
        // Neither path sets a result, so callers learn the outcome only by checking the login
        // state again, as BuddiesView does on the next tap.
        twitterLoginButton.setCallback(new Callback<TwitterSession>() {

            @Override
            public void failure(TwitterException exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                LoginActivity.this.finish();
            }

            @Override
            public void success(Result<TwitterSession> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                LoginActivity.this.finish();
            }
        });
    }
}
