package com.branelor.rooms.streams.ui.workers

import C9.MarkAnnouncementsAsSeenUseCase
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@HiltWorker
class MarkAnnouncementsAsSeenWorker
@AssistedInject
constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val useCase: MarkAnnouncementsAsSeenUseCase,
    private val dispatcher: CoroutineDispatcher,
) : CoroutineWorker(appContext, workerParams) {
    // Runs the use case on the injected dispatcher and reports success once it returns. Exceptions
    // are not caught here.
    override suspend fun doWork(): Result =
        withContext(dispatcher) {
            useCase()
            Result.success()
        }
}
