/*
 * Callbacks whose behaviour is chosen by kind: kind 0 logs the device ID, and any other kind logs
 * nothing.
 */
package app.notifications.preferences

import logging.Logger

class DeviceIdLogLambda(private val kind: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (kind) {
            // A null ID is logged as the text null.
            0 -> {
                // DeviceIdLogger
                val deviceId = p0 as Long?
                Logger.log("DEVICE ID $deviceId")
            }

            else -> { // NO_OP
                val schools = p0 as List<*>?
            }
        }
    }

    companion object {
        /**
         * Shared instances, so callers do not need to build their own.
         */
        val DEVICE_ID_LOGGER = DeviceIdLogLambda(0)
        val NO_OP = DeviceIdLogLambda(1)
    }
}
