package app.chat.flows

import transform.TransformTarget

/**
 * Passes each received value to [block] together with [stateKey].
 */
class CollectSuspendLambda(
    private val block: suspend (TransformTarget, Any?) -> Any?,
    private val stateKey: TransformTarget
) : suspend (Any?) -> Unit {

    /**
     * The block's result is discarded, and every call passes the same stateKey.
     */
    override suspend fun invoke(value: Any?) {
        block(stateKey, value)
    }

}
