package data

import result.ResultWrapper

/** A remote source of values by key (MultiModeDelegate's resolveValue, mode 16). */
interface DataSource {
    /**
     * The result's data type is not fixed, so a caller has to check what it gets.
     */
    suspend fun fetch(key: String): ResultWrapper<*>
}
