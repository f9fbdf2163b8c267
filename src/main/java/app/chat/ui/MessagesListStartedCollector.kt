/*
 * Runs the fragment's collectViewEvents each time its lifecycle reaches STARTED, cancels it on
 * stop, and suspends until the fragment is destroyed.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope

class MessagesListStartedCollector(private val fragment: MessagesListFragment) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val config = Lifecycle.State.STARTED
        fragment.repeatOnLifecycle(config) { fragment.collectViewEvents() }
        return Unit
    }
}
