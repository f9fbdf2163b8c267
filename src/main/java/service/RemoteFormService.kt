package service

import result.ResultWrapper

/** A remote form loaded by key (MultiModeDelegate's resolveValue and mode 28). */
interface RemoteFormService {
    /**
     * The result's data type is left open; callers check it.
     */
    suspend fun load(key: String): ResultWrapper<*>
}
