/*
 * Navigation direction that carries one ThreadUI to the destination named by actionId. Each read
 * of arguments builds a new Bundle that holds the thread under "thread", as Parcelable where the
 * class allows it and otherwise as Serializable.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ActionMessagesFragmentToMessagesThreadFragment(val thread: ThreadUI) : NavDirections {

    override val actionId: Int
        get() = 2131361897

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The test is made on the ThreadUI class, not on the instance, so every thread takes
            // the same branch. Parcelable wins when both apply.
            if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                bundle.putParcelable("thread", thread as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
                    throw UnsupportedOperationException(ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.putSerializable("thread", thread as Serializable)
            }
            return bundle
        }
}
