/*
 * WorkManager job that syncs messages through MessagesThreadRepository. Hilt injects the
 * repository, and WorkManager supplies the context and parameters as assisted arguments.
 */
package com.branelor.chat.ui.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.coroutineScope
import messagesdata.MessagesThreadRepository

@HiltWorker
class MessageThreadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val messageThreadRepository: MessagesThreadRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // Success is returned only after syncMessages completes without throwing.
        messageThreadRepository.syncMessages()
        Result.success()
    }
}
