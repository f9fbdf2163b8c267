package notifications

import result.ResultWrapper

/**
 * Registers this device for push notifications on the server.
 */
fun interface CreateNotificationDeviceUseCase {
    /**
     * A fun interface, so a lambda can stand in for it.
     */
    suspend operator fun invoke(): ResultWrapper<Unit>
}
