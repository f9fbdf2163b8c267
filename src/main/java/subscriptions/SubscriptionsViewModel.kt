/*
 * A Hilt view model that takes the auth, rooms user, current ward, classes, badge count and badge
 * notifier dependencies, and declares no members of its own.
 */
package subscriptions

import app.classes.remote.ClassesRepository
import auth.AuthRepository
import badges.BadgeCountRepository
import badges.BadgesNotifier
import common.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import rooms.GetRoomsUserUseCase
import wards.GetCurrentWardUseCase

/**
 * Hilt builds it with these bindings for screens that ask Hilt's view-model factory for it.
 */
@HiltViewModel
class SubscriptionsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val getRoomsUserUseCase: GetRoomsUserUseCase,
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val classesRepository: ClassesRepository,
    private val badgeCountRepository: BadgeCountRepository,
    private val badgesNotifier: BadgesNotifier
) : BaseViewModel2()
