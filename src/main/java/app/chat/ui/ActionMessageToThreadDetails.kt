/*
 * Builds the navigation action to the thread details destination, carrying a MessageUI under
 * "item" and a nullable ThreadUI under "thread". A new Bundle is built on each read of arguments,
 * and each value is stored with putParcelable or putSerializable based on a runtime check of which
 * interface its model class implements.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class ActionMessageToThreadDetails(
  val item: MessageUI,
  val thread: ThreadUI?,
) : NavDirections {
  override val actionId: Int = R.id.action_messageDialog_to_threadDetailsFragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a class that implements both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(MessageUI::class.java)) {
        result.putParcelable("item", this.item)
      } else if (Serializable::class.java.isAssignableFrom(MessageUI::class.java)) {
        result.putSerializable("item", this.item as Serializable)
      } else {
        // This is reached only when MessageUI implements neither interface, and it is thrown when
        // arguments is read rather than when the action is built.
        throw UnsupportedOperationException(MessageUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        result.putParcelable("thread", this.thread)
      } else if (Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
        // The cast to Serializable? lets a null thread be stored as null.
        result.putSerializable("thread", this.thread as Serializable?)
      }
      return result
    }

  override fun toString(): String =
    "ActionMessageThreadFragmentToMessageDetailsFragment(item=$item, thread=$thread)"
}
