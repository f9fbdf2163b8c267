/*
 * Reads the members screen's navigation argument from a Bundle; no default exists, so a missing
 * threadId throws.
 */
package chat

import android.os.Bundle
import androidx.navigation.NavArgs

/** The members screen's arguments: the thread whose members it shows. */
data class MembersFragmentArgs(val threadId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MembersFragmentArgs {
            bundle.classLoader = MembersFragmentArgs::class.java.classLoader
            // getString gives null for an absent key and for a stored null, so both cases throw.
            val threadId = bundle.getString("threadId")
                ?: throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            return MembersFragmentArgs(threadId)
        }
    }
}
