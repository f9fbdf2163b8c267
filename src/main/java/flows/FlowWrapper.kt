package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes the wrapped request flow through unchanged; [requestId] tells which request it is
 * (6 the security code, 8 the session refresh).
 */
class FlowWrapper<T>(
    private val flow: Flow<T>,
    val requestId: Int,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A cold wrapped flow runs its request again on every collect.
        flow.collect(collector)
    }
}
