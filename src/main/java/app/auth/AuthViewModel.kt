/*
 * Holds sign-in and terms-of-use state as flows. The user mirrors the repository's user flow and
 * can be restored from a stored session. loadTermsOfUse fills the terms HTML while toggling the
 * loading flag. acceptTerms, decline and failures send their outcome once through [events].
 */
package app.auth

import androidx.lifecycle.viewModelScope
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import com.google.gson.Gson
import common.BaseViewModel2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import preferences.PreferenceStore
import resource.Failure
import resource.PostUpdateAction
import resource.Resource
import auth.AuthRepository

class AuthViewModel(
    private val authRepository: AuthRepository,
    val sharedPreferences: PreferenceStore,
) : BaseViewModel2() {

    val loadingState = MutableStateFlow(false)
    /**
     * Like termsHtml, sso and user below, this public name exposes the same mutable flow rather
     * than a read-only view.
     */
    val loading = loadingState

    private val termsHtmlState = MutableStateFlow("")
    val termsHtml = termsHtmlState

    val ssoState = MutableStateFlow(false)
    val sso = ssoState

    private val userState: MutableStateFlow<User?> = MutableStateFlow(null)
    val user = userState

    /**
     * Set once the terms were scrolled to their end.
     */
    val accepted = MutableStateFlow(false)

    /**
     * What came of the terms, once each: accepted (true), declined (false), or a failed request.
     */
    private val eventsState = MutableSharedFlow<Resource<Boolean>>(extraBufferCapacity = 1)
    /**
     * The flow has no replay and one buffer slot. Events sent with no collector are lost, and
     * tryEmit drops an event while an earlier one is still undelivered.
     */
    val events = eventsState.asSharedFlow()

    init {
        // Keeps the user in step with the repository for as long as viewModelScope lives.
        authRepository.userFlow()
            .onEach { userState.value = it }
            .launchIn(viewModelScope)
    }

    fun checkSession() {
        viewModelScope.launch {
            // A missing key leaves the user unchanged. JSON that parses to null, or a session
            // without a user, clears it.
            sharedPreferences.getString(SharedPreferencesKeys.SESSION)?.let { sessionJson ->
                val session: Session? = Gson().fromJson(sessionJson, Session::class.java)
                userState.update {
                    session?.user
                }
            }
        }
    }

    /**
     * Loads the terms into [termsHtml] (their HTML); the accept button waits while they load.
     */
    suspend fun loadTermsOfUse() {
        // Suspends until the repository's flow completes. Each emission reaches
        // TermsContentCollector before the loading flag follows its isLoading.
        authRepository.loadTerms()
            .onEach(TermsContentCollector(this, null) as suspend (Resource<TermsOfUseDTO>) -> Unit)
            .collect { LoadingFlagUpdater(this, it.isLoading()).update() }
    }

    fun onTermsScrolledToEnd() {
        accepted.value = true
    }

    /**
     * Records the acceptance on the server; once it is recorded the repository emits the [user].
     */
    fun acceptTerms() {
        authRepository.acceptTerms()
            .onEach { LoadingFlagUpdater(this, it.isLoading()).update() }
            .onEach {
                // Only a PostUpdateAction stores the acceptance flag and reports true. emit
                // suspends until the buffer has room, unlike the tryEmit used by decline.
                if (it is PostUpdateAction) {
                    sharedPreferences.putBoolean("accept_terms_of_use", true)
                    eventsState.emit(PostUpdateAction(true))
                }
                if (it is Failure) handleFailure()
            }
            .launchIn(viewModelScope)
    }

    fun decline() {
        eventsState.tryEmit(PostUpdateAction(false))
    }

    fun handleFailure() {
        eventsState.tryEmit(Failure(false))
    }

}
