package utils

import kotlin.coroutines.Continuation

/**
 * Combines two counts; [kind] 1 adds them.
 */
class PairCombiner(
    private val kind: Int,
    continuation: Continuation<Int>?,
) : suspend (Int, Int) -> Int {

    /**
     * Always adds, whatever the kind: 2 and 3 give 5.
     */
    override suspend fun invoke(first: Int, second: Int): Int = first + second
}
