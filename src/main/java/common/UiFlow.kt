package common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import result.ResultSuccess
import result.ResultWrapper

/**
 * The data of the successful results, for a screen to show; failed results are skipped, so the
 * screen keeps what it showed last.
 */
fun <T> Flow<ResultWrapper<T>>.toUiFlow(): Flow<T> =
    filterIsInstance<ResultSuccess<T>>().map { it.data }
