/*
 * Holds the arguments of the messages thread screen and rebuilds them from a navigation Bundle.
 * fromBundle reads each key only when it is present. Otherwise it uses the constructor's defaults:
 * null for the thread and the three ids, and false for the three flags.
 */
package app.chat.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable

data class MessagesThreadFragmentArgs(
  val thread: ThreadUI? = null,
  val reportSuccess: Boolean = false,
  val threadId: String? = null,
  val classId: String? = null,
  val wardId: String? = null,
  val showNotificationCenterHeader: Boolean = false,
  val showThreadCreatedMessage: Boolean = false,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessagesThreadFragmentArgs {
      // The class loader is set before any value is read, so the bundle can unparcel ThreadUI,
      // which is an app class.
      bundle.classLoader = MessagesThreadFragmentArgs::class.java.classLoader
      val __thread : ThreadUI?
      if (bundle.containsKey("thread")) {
        // The check runs only when the key is present, so a bundle without "thread" never throws
        // here.
        if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) && !Serializable::class.java.isAssignableFrom(ThreadUI::class.java)) {
          throw UnsupportedOperationException(ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        } else {
          // If the key is present but holds null, the result is a null thread.
          __thread = bundle.get("thread") as ThreadUI?
        }
      } else {
        __thread = null
      }
      val __report_success : Boolean
      // The bundle key is "report_success", not the property name reportSuccess, so senders must
      // use the snake-case key.
      __report_success = if (bundle.containsKey("report_success")) {
        bundle.getBoolean("report_success")
      } else {
        false
      }

      // If a key is present but holds null, the matching id is null, the same as when the key is
      // absent.
      val threadId = if (bundle.containsKey("threadId")) {
          bundle.getString("threadId")
      } else {
          null
      }
      val classId = if (bundle.containsKey("classId")) {
          bundle.getString("classId")
      } else {
          null
      }
      val wardId = if (bundle.containsKey("wardId")) {
          bundle.getString("wardId")
      } else {
          null
      }
      val showNotificationCenterHeader = if (bundle.containsKey("showNotificationCenterHeader")) {
          bundle.getBoolean("showNotificationCenterHeader")
      } else {
          false
      }

      // getBoolean with a default of false gives the same result as the containsKey checks above
      // when the key is missing.
      val showThreadCreatedMessage = bundle.getBoolean("showThreadCreatedMessage", false)
      // The arguments are positional, so their order must match the constructor's parameter order.
      return MessagesThreadFragmentArgs(__thread, __report_success, threadId, classId, wardId, showNotificationCenterHeader, showThreadCreatedMessage)
    }
  }
}
