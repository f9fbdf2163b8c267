/*
 * Polls the view model every three seconds, after a first three-second wait, and turns any pending
 * stream items into one background work request that marks them as seen. Each request carries the
 * items' ids under announcementIds and the current class id under classId. The sent ids are then
 * added to sentIds, and the collection read from pendingStreams is cleared, so this loop does not
 * enqueue the same batch twice.
 */
package app.streams

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import com.branelor.rooms.streams.ui.workers.MarkAnnouncementsAsSeenWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AnnouncementSeenSync(private val viewModel: StreamViewModel) {
    suspend fun run(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(3000L)
        while (true) {
            if (viewModel.pendingStreams.isNotEmpty()) {
                val set = viewModel.pendingStreams
                val ids = set.map { it.item.id() }.toTypedArray()
                val idPair = "announcementIds" to ids
                val classIdPair =
                    "classId" to viewModel.classesRepository.classes.value.classId
                val pairs = arrayOf(idPair, classIdPair)

                val dataBuilder = Data.Builder()
                for (i in 0..1) {
                    val pair = pairs[i]
                    dataBuilder.put(pair.first, pair.second)
                }
                val data = dataBuilder.build()
                val workRequest = OneTimeWorkRequest.Builder(
                    MarkAnnouncementsAsSeenWorker::class.java
                ).also {
                    it.setInputData(data)
                }.build()
                viewModel.workManager.enqueue(workRequest)
                viewModel.sentIds.addAll(ids)
                set.clear()
            }
            if (!scope.isActive) break
            delay(3000L)
        }
    }
}
