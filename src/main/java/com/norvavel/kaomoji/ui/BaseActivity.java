/*
 * Shared activity base that reports each screen's class name to analytics on creation, clears
 * ToastUtils on destruction, and lets subclasses load a full-screen interstitial ad.
 * loadInterstitial creates the ad, sets its unit id, starts the request and attaches a listener
 * whose onAdLoaded shows the ad as soon as it arrives. The ad lives in the public interstitialAd
 * field, which stays null until loadInterstitial or setInterstitialAd assigns it.
 */
package com.norvavel.kaomoji.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.AnalyticsUtils;
import com.norvavel.kaomoji.util.ToastUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * ベースとなるアクティビティクラスです。
 * <p/>
 * 共通で行う処理系を持ちます。
 */
@SuppressWarnings("WeakerAccess")
public class BaseActivity extends AppCompatActivity {

    private void addDebugPolicyIfNecessary() {
    }

    /**
     * InterstitialAd登録(インタースティシャル広告)
     */
    private void requestNewInterstitial() {
        // The listed devices are registered as test devices, so requests from them are served test
        // ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("9BFF334056BA3C40B8C671D8B274DB7F")
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * InterstitialAd表示
     */
    private void showInterstitial() {
        // Checking isLoaded keeps show from being called before the ad content is ready.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * InterstitialAd取得
     */
    public final InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * Each call replaces any earlier ad with a new instance; because onAdLoaded calls
     * showInterstitial, the ad appears as soon as loading finishes rather than at a later chosen
     * moment.
     */
    protected final void loadInterstitial() {
        // InterstitialAd
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_main_interstitial));
        requestNewInterstitial();
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showInterstitial();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        addDebugPolicyIfNecessary();
        super.onCreate(savedInstanceState);

        AnalyticsUtils.sendScreenName(getLocalClassName());
    }

    @Override
    public void onDestroy() {
        ToastUtils.INSTANCE.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void setInterstitialAd(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "<set-?>");
        this.interstitialAd = interstitialAd;
    }

    /**
     * Null until loadInterstitial or setInterstitialAd runs; requestNewInterstitial and
     * showInterstitial dereference it directly, so they need one of those to have run first.
     */
    public InterstitialAd interstitialAd;
}
