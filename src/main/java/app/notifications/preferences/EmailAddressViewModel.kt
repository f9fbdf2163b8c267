package app.notifications.preferences

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class EmailAddressViewModel(authRepository: AuthRepository) : BaseViewModel2() {

    val email = MutableStateFlow("")
    val emailFlow = email

    /**
     * Every email from the repository goes through emailCollector for as long as viewModelScope
     * lives.
     */
    init {
        authRepository.emailFlow()
            .onEach(emailCollector(this))
            .launchIn(viewModelScope)
    }
}
