package com.norvavel.kaomoji.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import com.norvavel.kaomoji.AppApplication

/**
 * name is the launcher activity's class name, or null when the package has none (not installed).
 */
data class LauncherPackageInfo(val name: String?)

object PackageUtils {

    /**
     * With a className, only that launcher activity counts.
     */
    fun getLauncherPackageInfo(packageName: String, className: String?): LauncherPackageInfo {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        val activity = AppApplication.context.packageManager.queryIntentActivities(intent, 0)
            .map { it.activityInfo }
            .firstOrNull { className == null || it.name == className }
        return LauncherPackageInfo(activity?.name)
    }

    /**
     * The label of the app set as assistant (or voice interaction service), or "" if none.
     */
    fun getCurrentAssistLabel(context: Context): String {
        val resolver = context.contentResolver
        val setting = Settings.Secure.getString(resolver, "assistant").takeUnless { it.isNullOrEmpty() }
            ?: Settings.Secure.getString(resolver, "voice_interaction_service")
        val component = setting?.let { ComponentName.unflattenFromString(it) } ?: return ""
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationInfo(component.packageName, 0).loadLabel(packageManager).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
