package notifications

/**
 * Why a notification call failed.
 */
enum class FailureReason {
    /** The server does not know this device. */
    NOT_FOUND,
}
