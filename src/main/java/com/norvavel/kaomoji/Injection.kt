/*
 * Builds the texts repository from a local source, which needs a context and the scheduler
 * provider, and a remote source, each obtained through its getInstance factory.
 */
package com.norvavel.kaomoji

import android.content.Context

import com.norvavel.kaomoji.data.source.TextsRepository
import com.norvavel.kaomoji.data.source.local.TextsLocalData
import com.norvavel.kaomoji.data.source.remote.TextsRemoteData
import com.norvavel.kaomoji.util.schedulers.BaseSchedulerProvider
import com.norvavel.kaomoji.util.schedulers.SchedulerProvider

object Injection {

    fun repository(context: Context): TextsRepository =
            TextsRepository.getInstance(TextsLocalData.getInstance(context, scheduler()), TextsRemoteData.getInstance())

    fun scheduler(): BaseSchedulerProvider = SchedulerProvider.getInstance()
}
