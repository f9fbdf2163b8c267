/*
 * Holds an email address in a state flow that starts empty; on creation it subscribes to the
 * repository's email flow in the view model scope and hands each value to emailCollector, so the
 * subscription ends when the view model is cleared.
 */
package app.notifications.preferences

import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import common.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
internal class EmailAddressViewModel @Inject constructor(authRepository: AuthRepository) : BaseViewModel2() {

    val email = MutableStateFlow("")
    /**
     * Same object as email, typed read-only for observers.
     */
    val emailFlow: StateFlow<String> = email

    init {
        authRepository.emailFlow()
            .onEach(emailCollector(this))
            .launchIn(viewModelScope)
    }
}
