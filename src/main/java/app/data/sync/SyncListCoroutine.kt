package app.data.sync

import app.common.isError
import result.ResultSuccess
import result.ResultWrapper
import kotlinx.coroutines.sync.withLock

class SyncListCoroutine(
    private val repo: SyncRepository, private val days: Long
) {
    // Returns the given items, the failed fetch result, or null once the fetched items are stored
    suspend operator fun invoke(items: List<String>?): ResultWrapper<*>? {
        // Items already supplied skip the network and the lock entirely.
        if (items != null) return ResultSuccess(items)

        // Serialised with saveItems and refreshCache on the same mutex, so a fetch and its store
        // cannot interleave with another cache write.
        return repo.scope.withLock {
            val result = repo.remote.fetchItems(days)
            if (result.isError()) {
                result
            } else {
                repo.local.saveItems(result.data.value)
                null
            }
        }
    }
}
