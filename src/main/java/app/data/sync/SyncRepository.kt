package app.data.sync

import app.coroutines.continuations.FetchRepository
import app.data.remote.RemoteSource
import app.data.remote.RemoteSourceImpl
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import result.ResultWrapper

/**
 * Exposes the mutex so callers can hold it across a remote fetch and the store that follows.
 */
class SyncRepository(
    remote: RemoteSourceImpl, local: FetchRepository
) {
    val remote: RemoteSource = remote
    val local: FetchRepository = local
    /**
     * Guards every write to local so saves and refreshes never run at once.
     */
    val scope = Mutex()

    suspend fun saveItems(items: List<String>) {
        scope.withLock {
            local.saveItems(items)
        }
    }

    suspend fun refreshCache(days: Long, clearDatabase: Boolean) {
        scope.withLock {
            local.refreshCache(days, clearDatabase)
        }
    }

    /**
     * Fetches the items of the last [days] days and saves them, then drops the cached ones older
     * than that; a run started meanwhile waits for the lock. Returns the failed fetch, or null.
     */
    suspend fun sync(days: Long): ResultWrapper<*>? =
        SyncListCoroutine(this, days)(null).also { if (it == null) refreshCache(days, false) }
}
