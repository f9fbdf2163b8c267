package app.auth

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import common.BaseViewModel2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preferences.PreferenceStore
import auth.AuthRepository

/**
 * Holds the signed-in user, loading flag, error text and SSO flag for the terms-of-use screen; the
 * public flows expose the same mutable state objects.
 */
class AuthViewModel(
    private val authRepository: AuthRepository,
    private val sharedPreferences: PreferenceStore,
) : BaseViewModel2() {

    val loadingState = MutableStateFlow(false)
    val loading = loadingState

    private val errorMessageState = MutableStateFlow("")
    val errorMessage = errorMessageState

    val ssoState = MutableStateFlow(false)
    val sso = ssoState

    private val userState: MutableStateFlow<User?> = MutableStateFlow(null)
    val user = userState


    init {
        // Keeps user in step with the repository for the life of the view model; collection stops
        // when viewModelScope is cleared.
        authRepository.userFlow()
            .onEach { userState.value = it }
            .launchIn(viewModelScope)
    }

    fun checkSession() {
        viewModelScope.launch {
            // Does nothing when no session is stored; a stored session without a user sets user to
            // null.
            sharedPreferences.getString(SharedPreferencesKeys.SESSION)?.let { sessionJson ->
                val session: Session? = Gson().fromJson(sessionJson, Session::class.java)
                userState.update {
                    session?.user
                }
            }
        }
    }

}
