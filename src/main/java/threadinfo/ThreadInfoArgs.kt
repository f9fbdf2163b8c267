/*
 * Reads the thread info screen's navigation arguments from a Bundle.
 */
package threadinfo

import android.os.Bundle
import androidx.navigation.NavArgs

/** The thread info screen's arguments: the thread whose info it shows. */
data class ThreadInfoArgs(val threadId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreadInfoArgs {
            // Sets the class loader so the bundle can unpack its values.
            bundle.classLoader = ThreadInfoArgs::class.java.classLoader
            // A missing threadId throws instead of giving an empty id.
            val threadId = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            return ThreadInfoArgs(threadId)
        }
    }
}
