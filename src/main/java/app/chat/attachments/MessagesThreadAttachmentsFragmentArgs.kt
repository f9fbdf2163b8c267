/*
 * Navigation arguments for the thread-attachments screen, carrying one required, non-null
 * threadId. fromBundle sets the bundle's class loader and then reads threadId. Equality, hash code
 * and string form all depend only on threadId.
 */
package app.chat.attachments

import android.os.Bundle
import androidx.navigation.NavArgs

class MessagesThreadAttachmentsFragmentArgs(
    val threadId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesThreadAttachmentsFragmentArgs {
            bundle.classLoader = MessagesThreadAttachmentsFragmentArgs::class.java.classLoader
            // A bundle with "threadId" set to "t1" yields args for "t1". A missing key, or a key
            // holding null, throws IllegalArgumentException with a message naming the argument.
            val threadId = if (bundle.containsKey("threadId")) {
                bundle.getString("threadId")
                    ?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"threadId\" is missing and does not have an android:defaultValue")
            }
            return MessagesThreadAttachmentsFragmentArgs(threadId)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesThreadAttachmentsFragmentArgs) return false
        if (threadId != other.threadId) return false
        return true
    }

    override fun hashCode(): Int {
        return threadId.hashCode()
    }

    override fun toString(): String {
        return "MessagesThreadAttachmentsFragmentArgs(threadId=$threadId)"
    }
}
