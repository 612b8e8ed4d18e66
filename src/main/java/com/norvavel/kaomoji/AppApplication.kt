/*
 * Stores the application as a static context in onCreate and plants Timber's debug tree for
 * logging.
 */
package com.norvavel.kaomoji

import android.app.Application
import android.content.Context

import timber.log.Timber

class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        Timber.plant(Timber.DebugTree())
    }

    companion object {
        lateinit var context: Context
    }
}
