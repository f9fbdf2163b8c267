package ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import session.SessionData

/**
 * List and session helpers for bindings, callable from Java.
 */
object ListEmptyCheck {
    /** A null list counts as empty. */
    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean = list.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(list: List<*>?): Boolean = !isEmpty(list)

    /**
     * Tells the user why the sign-in ended; a null or blank message shows nothing.
     */
    @JvmStatic
    fun updateSession(fragment: Fragment, data: SessionData?) {
        val message = data?.message
        // A detached fragment has no context, so this returns before requireContext can throw.
        if (message.isNullOrBlank() || fragment.context == null) return
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
