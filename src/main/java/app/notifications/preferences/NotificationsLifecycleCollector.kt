/*
 * Runs the combined main and secondary collection only while the fragment is at least STARTED;
 * repeatOnLifecycle cancels it on stop and restarts it fresh on the next start.
 */
package app.notifications.preferences

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.media.settings.ui.NotificationsSettingsFragment

class NotificationsLifecycleCollector(private val fragment: NotificationsSettingsFragment) {
    suspend fun invokeSuspend() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NotificationsCombinedCollector(fragment).invokeSuspend()
        }
    }
}
