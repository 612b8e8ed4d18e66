/*
 * Static helpers that start other apps: a launch-or-store fallback, a store page, a plain-text
 * share routed through the view's host activity, a URL viewer, and a check that an intent can be
 * resolved. Each public method first throws on a null argument through the Kotlin Intrinsics
 * checks. sendText and validateIntent apply the same resolution rule. They use the intent as is
 * when some activity matches, wrap it in a chooser when only resolveActivity finds one, and give
 * up otherwise.
 */
package com.norvavel.kaomoji.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.norvavel.kaomoji.AppApplication;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IntentUtilsKt {
   public static final void launchPackageOrPlayStore(Context context, String packageName) {
      Intrinsics.checkNotNullParameter(context, "$this$launchPackageOrPlayStore");
      Intrinsics.checkNotNullParameter(packageName, "packageName");

      try {
         // If the package has no launch intent or starting it fails, the catch sends the user to
         // the market details page for the same package id instead.
         context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
      } catch (Exception e) {
         Uri uri = Uri.parse("market://details?id=" + packageName);
         context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }

   }

   public static final void launchPlayStore(Context context, String packageName) {
      Intrinsics.checkNotNullParameter(context, "$this$launchPlayStore");
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Uri uri = Uri.parse("market://details?id=" + packageName);
      context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
   }

   public static final void sendText(View v, String text) {
      Intrinsics.checkNotNullParameter(v, "v");
      Intrinsics.checkNotNullParameter(text, "text");
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TEXT, text);
      intent.setType("text/plain");
      PackageManager packageManager = AppApplication.Companion.getContext().getPackageManager();
      // Resolution is checked against the application context's PackageManager, not the view's
      // context.
      List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
      Intrinsics.checkNotNullExpressionValue(activities, "packageManager.queryIntentActivities(this, 0)");
      Intent validIntent;
      // Same rule as validateIntent, written inline; when nothing resolves, the share is dropped
      // without any message.
      if (!activities.isEmpty()) {
         validIntent = intent;
      } else if (intent.resolveActivity(packageManager) != null) {
         validIntent = Intent.createChooser(intent, null);
      } else {
         validIntent = null;
      }

      if (validIntent == null) {
         return;
      }

      // find the Activity the view is attached to
      Context context = v.getContext();
      Activity activity = null;
      // A view's context can be a wrapper, such as a theme wrapper around the activity, so base
      // contexts are unwrapped until an Activity appears. A context that is not a wrapper ends the
      // search with no activity.
      while (context instanceof ContextWrapper) {
         if (context instanceof Activity) {
            activity = (Activity) context;
            break;
         }
         context = ((ContextWrapper) context).getBaseContext();
      }

      if (activity != null) {
         activity.startActivity(validIntent);
         return;
      }

      // Reached only when a handler was found but no Activity encloses the view's context.
      throw new IllegalStateException("View " + v + " is not attached to an Activity");
   }

   public static final void showYouTube(Context context, String url) {
      Intrinsics.checkNotNullParameter(context, "$this$showYouTube");
      Intrinsics.checkNotNullParameter(url, "url");
      // Any URL is opened with ACTION_VIEW; nothing limits it to one site.
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
   }

   @SuppressLint({"QueryPermissionsNeeded"})
   public static final Intent validateIntent(Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "$this$validateIntent");
      PackageManager packageManager = AppApplication.Companion.getContext().getPackageManager();
      List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
      Intrinsics.checkNotNullExpressionValue(activities, "packageManager.queryIntentActivities(this, 0)");
      // Returns null when neither query finds a handler, so callers check for null before starting
      // it.
      return !activities.isEmpty()?intent:(intent.resolveActivity(packageManager) != null?Intent.createChooser(intent, null):null);
   }
}
