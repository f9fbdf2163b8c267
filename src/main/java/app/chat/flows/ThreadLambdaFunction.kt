package app.chat.flows

/**
 * Single-argument lambdas, picked by [caseId]; all but the first work on a [PagingState].
 */
class ThreadLambdaFunction(
    private val caseId: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseId) {

        // The result is whatever the block returns, which is Unit.
        0 -> {
            // Runs the given block
            val block = value as () -> Unit
            block()
        }

        1 -> {
            val pagingState = value as PagingState
            pagingState.enabled = true
            Unit
        }

        2 -> {
            // Both directions need a refresh first
            val pagingState = value as PagingState
            // APPEND and PREPEND are both set to REQUIRES_REFRESH. The result is the second
            // setState call's return value.
            pagingState.setState(LoadType.APPEND, BlockState.REQUIRES_REFRESH)
            pagingState.setState(LoadType.PREPEND, BlockState.REQUIRES_REFRESH)
        }

        3 -> {
            val pagingState = value as PagingState
            pagingState.currentStates()
        }

        else -> {
            // State of the first pending refresh request, if any
            val transaction = value as PagingState
            // Only the first REFRESH request counts. The result is null when there is none or when
            // its state is null.
            transaction.requests
                .firstOrNull { it.loadType == LoadType.REFRESH }
                ?.state
        }
    }

    /**
     * Each instance holds only its caseId, so one shared instance per case serves all callers.
     */
    companion object {
        val runBlock: ThreadLambdaFunction = ThreadLambdaFunction(0)
        val enableState: ThreadLambdaFunction = ThreadLambdaFunction(1)
        val requireRefresh: ThreadLambdaFunction = ThreadLambdaFunction(2)
        val currentStates: ThreadLambdaFunction = ThreadLambdaFunction(3)
        val refreshRequestState: ThreadLambdaFunction = ThreadLambdaFunction(4)
    }

}
