/*
 * Passes each message event from the view model to handleMessageEvent through collectLatest, so a
 * newer event supersedes one still being handled.
 */
package Q8

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

import kotlinx.coroutines.flow.collectLatest

internal suspend fun NotificationCenterMessagesFragment.MessageEventsCollector() {
    viewModel.messageEvents.collectLatest { event ->
        handleMessageEvent(event)
    }
}
