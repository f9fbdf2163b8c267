package notifications

import result.ResultWrapper

/**
 * A notification call that failed for [reason].
 */
data class Failure(val reason: FailureReason) : ResultWrapper<Nothing>
