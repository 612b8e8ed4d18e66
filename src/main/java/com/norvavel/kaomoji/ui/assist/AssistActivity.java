/*
 * Launcher panel activity that offers shortcuts to voice search, this app, a companion emoji app
 * and an overflow menu, and shows an adaptive banner ad. onCreate inflates the view binding,
 * configures the ads SDK, places the banner in admobLayout either immediately or after the first
 * layout pass, and wires the buttons. The shortcut buttons finish the activity after launching.
 * The overflow menu is built lazily by PopupMenuFactory on first tap, and onDestroy destroys the
 * banner views before teardown.
 */
package com.norvavel.kaomoji.ui.assist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ViewCompat;

import com.norvavel.kaomoji.databinding.ActivityAssistBinding;
import com.norvavel.kaomoji.util.AnalyticsUtils;
import com.norvavel.kaomoji.util.ApplicationExtKt;
import com.norvavel.kaomoji.util.PackageUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ClickableViewAccessibility")
public final class AssistActivity extends AppCompatActivity {

  private static final String PACKAGE_EMOJI = "com.norvavel.emoji";
  private static final String YOUTUBE_URL = "https://www.youtube.com/watch?v=elpcjDxpcLM";

  public static final Companion Companion = new Companion();

  /**
   * NONE mode does no locking, so getPopup is expected to be called only from the main thread, as
   * the click handler does.
   */
  private final Lazy popupDelegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PopupMenuFactory(this));

  private void showVoiceSearch() {
    String googleSearchAppPackage = "com.google.android.googlequicksearchbox";
    // A non-null name from getLauncherPackageInfo is taken to mean the search app is installed;
    // otherwise the store page for that package opens instead.
    if (PackageUtils.INSTANCE.getLauncherPackageInfo(googleSearchAppPackage, null).getName() != null) {
      // Googleアプリインストール済
      Intent intent = new Intent(Intent.ACTION_SEARCH_LONG_PRESS);
      intent.setPackage(googleSearchAppPackage);
      // NEW_TASK starts the search activity in its own task, separate from this panel, which the
      // click handler finishes right after.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivitySafe(intent);
    } else {
      // Googleアプリ未インストール時は、ストアを開く
      ApplicationExtKt.openStoreSimple(this, googleSearchAppPackage);
    }
  }

  @SuppressLint("QueryPermissionsNeeded")
  final void startActivitySafe(Intent intent) {
    // A null result means no installed activity handles the intent, so nothing is started rather
    // than throwing ActivityNotFoundException.
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(intent);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityAssistBinding bindngInflated = ActivityAssistBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(bindngInflated, "ActivityAssistBinding.inflate(layoutInflater)");
    // The field is assigned before any later use, because the click handlers, onDestroy and
    // PopupMenuFactory all read bindng.
    bindng = bindngInflated;
    if (bindngInflated == null) { Intrinsics.throwUninitializedPropertyAccessException("bindng"); }
    setContentView(bindngInflated.getRoot());

    // -- AdMob --
    FrameLayout admobLayot = bindng.admobLayout;
    Intrinsics.checkNotNullExpressionValue(admobLayot, "bindng.admobLayout");
    String adUnitId = "ca-app-pub-0000000000000000/0000000000";
    Context context = getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
    final String testDeviceId1 = "DBD9004BE5C33B489A0C585147566F4C";
    final String testDeviceId2 = "352A6541A8797677B6C111D13FC1CAF0";
    RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
        .setTestDeviceIds(CollectionsKt.listOf(testDeviceId1, testDeviceId2))
        .build();
    // The test-device configuration is applied before initialize and before any AdRequest is built
    // below.
    MobileAds.setRequestConfiguration(requestConfiguration);
    MobileAds.initialize(context);
    // Ads play muted, since 0.0 is the bottom of the 0 to 1 volume range.
    MobileAds.setAppVolume(0.0f);
    // If the container already has a settled size, the banner is built now; otherwise building
    // waits for the first layout pass so its real width is known.
    if (ViewCompat.isLaidOut(admobLayot) && !admobLayot.isLayoutRequested()) {
      Context applicationContext = getApplicationContext();

      // Get a display metrics and device width.
      DisplayMetrics outMetrics = new DisplayMetrics();
      // API 30 and up read real metrics from the activity's display; older versions read metrics
      // from the WindowManager's default display.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // Minimum SDK version for API Level 30
        Display defaultDisplay = getDisplay();
        Intrinsics.checkNotNull(defaultDisplay);
        defaultDisplay.getRealMetrics(outMetrics);
      } else {
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        Display display = windowManager.getDefaultDisplay();
        Intrinsics.checkNotNull(display);
        display.getMetrics(outMetrics);
      }

      float density = outMetrics.density;
      float adWidthPixels = (float) admobLayot.getWidth();
      // A container width of 0 falls back to the full screen width.
      if (adWidthPixels == 0.0f) {
        adWidthPixels = (float) outMetrics.widthPixels;
      }
      // Adaptive banner sizes take a width in dp; for example, 1080 px at density 2.625 gives 411
      // dp after truncation.
      int adWidth = (int) (adWidthPixels / density);

      AdView adView = new AdView(applicationContext);
      AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(applicationContext, adWidth);
      adView.setAdSize(adSize);
      adView.setAdUnitId(adUnitId);
      admobLayot.addView(adView);

      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
    } else {
      admobLayot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
          // Removing itself first makes this a one-shot listener, so later layout passes don't add
          // more banners to the same FrameLayout.
          v.removeOnLayoutChangeListener(this);
          DisplayMetrics metrics = getResources().getDisplayMetrics();
          AdView adView = new AdView(getApplicationContext());
          // Same width rule as the immediate path, using resource display metrics: the view's
          // width, or the screen width when it is 0, divided by density.
          adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getApplicationContext(), (int) ((v.getWidth() > 0 ? v.getWidth() : metrics.widthPixels) / metrics.density)));
          adView.setAdUnitId(adUnitId);
          ((FrameLayout) v).addView(adView);
          adView.loadAd(new AdRequest.Builder().build());
        }
      });
    }

    // -- Button funciton --
    bindng.search.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        showVoiceSearch();
        // Each shortcut closes the panel right after launching its target.
        finish();
      }
    });

    bindng.emoticon.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        String packageName = getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        try {
          // Opens this app's own launcher activity; any exception thrown while launching falls
          // back to the store listing through a market: URI.
          startActivity(
              getPackageManager().getLaunchIntentForPackage(packageName)
          );
        } catch (Exception e) {
          Uri uri = Uri.parse("market://details?id=" + packageName);
          startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        finish();
      }
    });

    bindng.emoji.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        Context context = AssistActivity.this;
        try {
          // Same launch-or-store pattern, applied to the companion package PACKAGE_EMOJI.
          context.startActivity(context.getPackageManager()
              .getLaunchIntentForPackage(PACKAGE_EMOJI));
        } catch (Exception e) {
          Uri uri = Uri.parse("market://details?id=" + PACKAGE_EMOJI);
          context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

        finish();
      }
    });

    bindng.more.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // The first tap creates the menu through popupDelegate, and later taps reuse that same
        // instance.
        getPopup().show();
      }
    });

    AnalyticsUtils.sendScreenName(getLocalClassName());
  }

  @Override
  protected void onDestroy() {
    FrameLayout admobLayot = bindng.admobLayout;
    Intrinsics.checkNotNullExpressionValue(admobLayot, "bindng.admobLayout");
    // The ad views are destroyed and detached from the layout before the activity is destroyed.
    for (int i = 0; i < admobLayot.getChildCount(); i++) {
      ((AdView) admobLayot.getChildAt(i)).destroy();
    }
    // Each child is treated as an AdView added in onCreate and destroyed in the loop first;
    // removeAllViewsInLayout then detaches them without requesting another layout pass.
    admobLayot.removeAllViewsInLayout();
    super.onDestroy();
  }

  private PopupMenu getPopup() {
    return (PopupMenu) popupDelegate.getValue();
  }

  /**
   * Package-private so PopupMenuFactory can reach the more button; it is set in onCreate.
   */
  ActivityAssistBinding bindng;

  public static final class Companion {
    private Companion() {}
  }
}
