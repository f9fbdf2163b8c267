package Q8

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment

// Kind 0 builds the messages adapter; any other kind supplies the parent fragment.
internal class MessagesAdapterFactory(
    private val fragment: NotificationCenterMessagesFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> MessageListAdapter(
            viewModel = fragment.viewModel,
            onMessageClicked = { message ->
                fragment.onMessageClicked(message)
            },
        )

        else -> fragment.requireParentFragment()
    }
}
