/*
 * Writes messages to Timber at debug level, as a static method for Java callers.
 */
package logging

import timber.log.Timber

object Logger {
    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }
}
