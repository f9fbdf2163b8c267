package badges

import app.classes.remote.ClassesRepository
import connectivity.ConnectivityUseCase
import subscriptions.SubscriptionsProvider

/**
 * The unread counts shown on the badges.
 */
class BadgeCountRepository(
    private val subscriptionsProvider: SubscriptionsProvider,
    private val connectivityUseCase: ConnectivityUseCase,
    private val classesRepository: ClassesRepository
)
