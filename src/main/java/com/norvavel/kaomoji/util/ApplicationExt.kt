/*
 * Small app-wide helpers built on AppApplication.context: reading this package's version code,
 * checking for a Wi-Fi or mobile network, opening another app or its store page, and opening a
 * store page from an activity.
 */
package com.norvavel.kaomoji.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri

import com.norvavel.kaomoji.AppApplication

fun getVersionCode(): Int {
    val packageManager = AppApplication.context.packageManager
    var packageInfo: PackageInfo? = null
    try {
        packageInfo = packageManager.getPackageInfo(AppApplication.context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }

    // Falls back to 0 when the package lookup fails.
    return packageInfo?.versionCode ?: 0
}

fun isInternetConnected(): Boolean {
    val cm = AppApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    var isConnected = false

    val networkInfo = cm.activeNetworkInfo
    if (networkInfo != null) {
        // Only Wi-Fi and mobile networks count; no active network, or an active network of any
        // other type, gives false.
        when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_MOBILE,
            -> isConnected = true
            else -> { }
        }
    }
    return isConnected
}

/**
 * Prefers the package's launcher activity; className is used only when the launch intent resolves
 * to the system chooser. Without a launch intent the package is not installed, so its store page
 * opens.
 */
fun launch(packageName: String, className: String) {
    val application = AppApplication.context
    var activityName: String? = className
    val launchIntent = application.packageManager
            .getLaunchIntentForPackage(packageName)
    if (launchIntent != null) {
        val componentName = launchIntent.component!!
        // ResolverActivity is the system chooser, so in that case the caller's className is kept.
        if (componentName.className != "com.android.internal.app.ResolverActivity") {
            activityName = componentName.className
        }
    } else {
        activityName = null
    }

    val i: Intent
    if (activityName == null) {
        i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse("market://details?id=$packageName")
    } else {
        i = Intent(Intent.ACTION_MAIN)
        i.addCategory(Intent.CATEGORY_LAUNCHER)
        i.setClassName(packageName, activityName)
    }

    // The flags are separate bits, so adding them equals OR-ing them. NEW_TASK is needed because
    // the start comes from the application context, not an activity.
    i.flags = (Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED +
            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET +
            Intent.FLAG_ACTIVITY_NEW_TASK)

    try {
        // If nothing can handle the intent, such as no store app for a market link, the exception
        // is only printed.
        application.startActivity(i)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

fun Activity.openStoreSimple(packageName: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
    // There is no catch here, so a missing handler for the https link throws
    // ActivityNotFoundException to the caller.
    startActivity(intent)
}
