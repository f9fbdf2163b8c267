package app.data.remote

import result.ResultWrapper

/**
 * The server side of the synced items.
 */
interface RemoteSource {
    /** The items changed in the last [days] days, or a failed result. */
    suspend fun fetchItems(days: Long): ResultWrapper<SyncItems>
}
