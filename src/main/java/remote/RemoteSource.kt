package remote

import result.ResultWrapper

/** A remote source read a page at a time (MultiModeDelegate's fetchWithParams, mode 19). */
interface RemoteSource {
    /**
     * Only offset is required; limit, page and pageSize are nullable.
     */
    suspend fun fetch(offset: Long, limit: Long?, page: Int?, pageSize: Int?): ResultWrapper<*>
}
