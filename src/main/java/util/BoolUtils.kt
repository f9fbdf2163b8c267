package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

/**
 * Null-tolerant helpers for bindings, callable from Java through JvmStatic.
 */
object BoolUtils {
    /**
     * Null counts as false.
     */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /** The values of [liveData] as a flow, collected while it is observed. */
    @JvmStatic
    fun <T> asFlow(liveData: LiveData<T>): Flow<T> = liveData.asFlow()
}
