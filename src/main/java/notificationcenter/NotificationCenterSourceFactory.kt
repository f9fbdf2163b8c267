/*
 * Builds a paging source on each invoke for one activity filter, using one of the view model's two
 * factories. The index fixed at construction picks the factory, and the messages source also
 * receives the view model's messages use case.
 */
package notificationcenter

import filter.ActivityFilter as ActivityType

class NotificationCenterSourceFactory(

    private val viewModel: NotificationCenterViewModel,

    private val activityType: ActivityType,

    private val caseIndex: Int

) {

    operator fun invoke() = build()

    // Index 0 builds the notification source, any other index the messages source
    private fun build() = when (caseIndex) {

        0 -> viewModel.notificationPagingSourceFactory.create(activityType)

        else -> viewModel.messagesPagingSourceFactory.create(
            viewModel.getNotificationCenterMessagesUseCase,
            activityType
        )
    }
}
