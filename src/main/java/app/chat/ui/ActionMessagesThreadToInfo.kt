/*
 * Navigation action to the thread info destination. It passes only the thread id, as a string
 * under "threadId", in a new Bundle built on each read of arguments.
 */
package app.chat.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.chat.R

data class ActionMessagesThreadToInfo(
  val threadId: String,
) : NavDirections {
  override val actionId: Int = R.id.action_messages_thread_to_info

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("threadId", this.threadId)
      return result
    }

  override fun toString(): String =
    "ActionMessageThreadFragmentToMessagesThreadInfoFragment(threadId=$threadId)"
}
