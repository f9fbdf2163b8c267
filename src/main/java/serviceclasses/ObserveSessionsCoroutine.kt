package serviceclasses

import androidx.lifecycle.SavedStateHandle
import common.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import sessions.SessionsUseCase
import subscriptions.SubscriptionsProvider

/**
 * The view model that follows the user's sessions.
 */
@HiltViewModel
class ObserveSessionsCoroutine @Inject constructor(
    private val sessionsUseCase: SessionsUseCase,
    private val subscriptionsProvider: SubscriptionsProvider,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel2()
