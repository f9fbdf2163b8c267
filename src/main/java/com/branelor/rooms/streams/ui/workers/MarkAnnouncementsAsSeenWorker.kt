package com.branelor.rooms.streams.ui.workers

import announcements.MarkAnnouncementsAsSeenUseCase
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
    // Runs the use case on the injected dispatcher with the ids and class of the input data; a
    // failed request is retried later.
    override suspend fun doWork(): Result =
        withContext(dispatcher) {
            val ids = inputData.getStringArray("announcementIds").orEmpty().toList()
            val classId = inputData.getString("classId").orEmpty()
            if (useCase(ids, classId)) Result.success() else Result.retry()
        }
}
