package auth

import app.auth.ApiResult
import app.notifications.preferences.NotificationPreferenceItem
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import com.branelor.auth.provider.repository.models.TimeZoneItem
import app.auth.User
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import models.AuthToken
import org.json.JSONException
import org.json.JSONObject
import preferences.PreferenceStore
import requests.RequestSource
import resource.Event
import resource.Failure
import resource.Loading
import resource.PostUpdateAction
import resource.Resource
import retrofit2.Response

/**
 * The signed-in session: its tokens, the session state the server reports and the user's
 * details. The refresh token is kept in the preferences so a later start can resume the session.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val api: AuthApi,
    val preferences: PreferenceStore,
    private val appScope: CoroutineScope
) {
    /**
     * keep_web_data is read once, when the repository is created.
     */
    val settings = MutableStateFlow(
        AuthSettings().apply { keepWebData.set(preferences.getBoolean("keep_web_data", false)) }
    )

    private val _authState = MutableStateFlow(AuthState())
    val authState: StateFlow<AuthState> = _authState.asStateFlow()

    /**
     * Each sign-in and sign-out once: [PostUpdateAction] when the user is signed in, [Failure]
     * with code -1 when the session was cleared.
     */
    private val _session = MutableSharedFlow<Event<Resource<Boolean>>>(replay = 1)
    /**
     * With replay = 1, a screen that subscribes late still receives the last sign-in or sign-out.
     */
    val session: SharedFlow<Event<Resource<Boolean>>> = _session.asSharedFlow()

    /**
     * True while a user is signed in.
     */
    private val _events = MutableStateFlow(false)
    val events: StateFlow<Boolean> = _events.asStateFlow()

    val isLoading = MutableStateFlow(false)

    val userId = MutableStateFlow("")
    val userName = MutableStateFlow("")
    val timeZone = MutableStateFlow("")
    val services = MutableStateFlow<List<String>>(emptyList())

    /**
     * The email the user signed in with; empty after a sign-in by phone or link.
     */
    val preferredEmail = MutableStateFlow("")

    /**
     * The user's notification preferences as last loaded or saved.
     */
    private val _notificationPreferences = MutableStateFlow<List<NotificationPreferenceItem>>(emptyList())
    val notificationPreferences: StateFlow<List<NotificationPreferenceItem>> =
        _notificationPreferences.asStateFlow()

    /**
     * Set when the signed-in user still has to finish setup (terms of use) before the app opens.
     */
    val loginResult = MutableStateFlow<Event<Boolean>?>(null)

    /**
     * Set when the signed-in user has not picked the app's language yet.
     */
    val languageReady = MutableStateFlow(false)

    /**
     * Stores whether the user's language is set, so later sign-ins skip the language screen when
     * it is.
     */
    fun updatePreferred(isPreferred: Boolean) {
        preferences.putBoolean("key_language_preference", isPreferred)
    }

    var jwtToken: String? = null

    /**
     * Only the refresh token is persisted. jwtToken lives only in memory.
     */
    var refreshToken: String?
        get() = preferences.getString("refresh_token", null)
        set(value) = preferences.putString("refresh_token", value)

    /**
     * The web sign-in provider last used ("google", "microsoft"), null for the app's own sign-in.
     */
    var provider: String? = null

    /**
     * Marks a request as running; the request's flow clears the mark when it ends.
     */
    fun prepareRequest() {
        isLoading.value = true
    }

    /**
     * Signs in with email and password. A null or empty password asks the server whether the
     * account needs one (401).
     */
    suspend fun signIn(email: String, password: String?): ApiResult<AuthToken> {
        return try {
            // An empty password is sent as null, so both cases ask the server whether the account
            // needs one.
            val response = api.signIn(SignInRequest(email, password?.takeIf { it.isNotEmpty() }))
            val body = response.body()
            if (response.isSuccessful && body != null) {
                // The email is kept only after a successful sign-in.
                preferredEmail.value = email
                ApiResult.Success(body)
            } else {
                ApiResult.Error(response.code(), errorMessage(response))
            }
        } catch (e: Exception) {
            // -1 stands for a thrown exception, which has no HTTP status.
            ApiResult.Error(-1, e.message)
        } finally {
            // This clears the mark set by prepareRequest on every outcome.
            isLoading.value = false
        }
    }

    /**
     * Stores the tokens and loads the session they open; emits the token once the session state
     * is known.
     */
    fun saveToken(token: AuthToken): Flow<Resource<AuthToken>> = flow {
        emit(Loading())
        // The tokens are stored before loadSession runs and stay stored even when it fails.
        jwtToken = token.token
        refreshToken = token.refreshToken
        emit(loadSession(token))
    }.asRequest()

    /**
     * Trades the stored refresh token for new tokens and loads the session they open.
     */
    fun refreshSession(): RequestSource<AuthToken> = RequestSource(
        flow {
            emit(Loading())
            val storedToken = refreshToken
            // A missing refresh token is reported as 401, the same as one the server rejects.
            if (storedToken.isNullOrBlank()) {
                emit(Failure(code = 401))
                return@flow
            }
            val response = api.refreshSession(RefreshSessionRequest(storedToken))
            val token = response.body()
            if (!response.isSuccessful || token == null) {
                emit(Failure(message = errorMessage(response), code = response.code()))
                return@flow
            }
            jwtToken = token.token
            // The stored refresh token is replaced only when the answer carries a new one.
            if (!token.refreshToken.isNullOrBlank()) {
                refreshToken = token.refreshToken
            }
            emit(loadSession(token))
        }.asRequest()
    )

    /**
     * Sends a sign-in code to the phone number, by SMS or by voice call as [type] says.
     */
    fun sendSecurityCode(phoneNumber: String, type: String?): Flow<Resource<Unit>> = flow {
        emit(Loading())
        emit(api.sendSecurityCode(SecurityCodeRequest(phoneNumber, type)).toResource())
    }.asRequest()

    /**
     * Checks the code sent to the phone number; a right code signs in like a password does.
     */
    fun verifyCode(phoneNumber: String, code: String): Flow<Resource<AuthToken>> = flow {
        emit(Loading())
        emit(api.verifyCode(VerifyCodeRequest(phoneNumber, code)).toResource())
    }.asRequest()

    /**
     * Mails a sign-in link to the address.
     */
    fun sendEmailVerification(email: String): Flow<Resource<Unit>> = flow {
        emit(Loading())
        emit(api.sendEmailLink(EmailLinkRequest(email)).toResource())
    }.asRequest()

    /**
     * The signed-in user's notification preferences.
     */
    fun notifications(userKey: String): Flow<Resource<List<NotificationPreferenceDTO>>> = flow {
        emit(Loading())
        emit(api.loadNotificationPreferences(userKey).toResource())
    }.onEach { result ->
        if (result is PostUpdateAction) {
            // Missing fields become empty strings and enabled false, so every item is complete.
            _notificationPreferences.value = result.data.orEmpty().map {
                NotificationPreferenceItem(it.service.orEmpty(), it.channel.orEmpty(), it.enabled == true)
            }
        }
    }.asRequest()

    /**
     * Keeps a saved preference: it replaces the entry of the same service and channel, or is added.
     */
    fun updateNotificationPreference(item: NotificationPreferenceItem) {
        // The saved item always moves to the end. For example, saving a/push into [a/push,
        // a/email] gives [a/email, a/push].
        _notificationPreferences.value = _notificationPreferences.value
            .filterNot { it.service == item.service && it.channel == item.channel } + item
    }

    /**
     * Saves the preference on the server; the answer is the preference as saved.
     */
    fun saveNotificationPreference(item: NotificationPreferenceItem): Flow<Resource<NotificationPreferenceDTO?>> = flow {
        emit(Loading())
        // userKey() sends the user name, not the id, as the path key.
        emit(api.updateNotificationPreference(userKey(), NotificationPreferenceDTO(item.service, item.channel, item.enabled)).toResource())
    }.asRequest()

    /**
     * The signed-in user's email, and each later one.
     */
    fun emailFlow(): Flow<String> = preferredEmail

    /**
     * The time zones the user can pick.
     */
    fun getTimeZoneList(): Flow<Resource<List<TimeZoneItem>?>> = flow {
        emit(Loading())
        emit(api.loadTimeZones().toResource())
    }.asRequest()

    /**
     * Saves [zone] (an IANA id) as the user's time zone.
     */
    fun updateTimeZone(zone: String): Flow<Resource<Unit>> = flow {
        emit(Loading())
        emit(api.setTimeZone(mapOf("time_zone" to zone)).toResource())
    }.asRequest()

    fun userKey(): String = userName.value

    /**
     * With no collector, emit returns at once and the user is dropped, because nothing is
     * replayed.
     */
    private val _termsSigned = MutableSharedFlow<User?>(extraBufferCapacity = 1)

    /**
     * The signed-in user, each time the server records that the user accepted the terms of use.
     */
    fun userFlow(): Flow<User?> = _termsSigned

    /**
     * The terms of use the signed-in user has to accept.
     */
    fun loadTerms(): Flow<Resource<TermsOfUseDTO>> = flow {
        emit(Loading())
        emit(api.loadTerms().toResource())
    }.asRequest()

    /**
     * Records on the server that the signed-in user accepted the terms of use.
     */
    fun acceptTerms(): Flow<Resource<Unit>> = flow {
        emit(Loading())
        val result = api.acceptTerms().toResource()
        // The user is announced only when the server accepted, and before the result is emitted.
        if (result is PostUpdateAction) {
            _termsSigned.emit(User(userId.value, userName.value))
        }
        emit(result)
    }.asRequest()

    /**
     * The user, flags and DNS URLs are set up: the user counts as signed in from here on.
     */
    fun completeLogin() {
        _events.value = true
    }

    fun toggleLoggedIn() {
        // Flips the flag without a session event, unlike clearSession.
        _events.value = !_events.value
    }

    /**
     * Tells the main screen that the user is signed in, then runs the action the sign-in was
     * started for, if any.
     */
    fun onLoggedIn(postLoginAction: (() -> Unit)?) {
        // The signed-in event goes out before the action runs.
        _session.tryEmit(Event(PostUpdateAction(true)))
        postLoginAction?.invoke()
    }

    /**
     * Reloads the session state, e.g. after the user switched school; a school switch shows the
     * loading state until the answer is in.
     */
    fun refresh(isSchoolSwitching: Boolean) {
        val token = AuthToken(jwtToken, refreshToken)
        // Only a school switch shows loading, but finally clears the flag either way.
        isLoading.value = isSchoolSwitching
        appScope.launch {
            try {
                // The result is not used. A non-2xx answer returns a Failure without throwing and
                // leaves AuthState as it was.
                loadSession(token)
            } catch (e: Exception) {
                // The previous session state stays.
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * Signs out locally: forgets the tokens, the user and the session state.
     */
    fun clearSession() {
        jwtToken = null
        refreshToken = null
        provider = null
        userId.value = ""
        userName.value = ""
        timeZone.value = ""
        services.value = emptyList()
        preferredEmail.value = ""
        _notificationPreferences.value = emptyList()
        _authState.value = AuthState()
        loginResult.value = null
        languageReady.value = false
        isLoading.value = false
        // The sign-out event is sent only when a user was signed in, so repeated clears send it
        // once.
        if (_events.value) {
            _events.value = false
            // Code -1 tells session collectors the session was cleared.
            _session.tryEmit(Event(Failure(false, null, -1)))
        }
    }

    private suspend fun loadSession(token: AuthToken): Resource<AuthToken> {
        val response = api.loadSession()
        val session = response.body()
        if (!response.isSuccessful || session == null) {
            return Failure(token, errorMessage(response), response.code())
        }
        _authState.value = AuthState(
            role = session.role.orEmpty(),
            appMode = session.appMode ?: 0,
            needsSetup = session.needsSetup == true,
            locale = session.locale?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        )
        return PostUpdateAction(token)
    }

    /**
     * A success with no body gives PostUpdateAction(null).
     */
    private fun <T> Response<T>.toResource(): Resource<T> =
        if (isSuccessful) PostUpdateAction(body()) else Failure(null, errorMessage(this), code())

    /**
     * The "message" of the error body, else the status line's text.
     */
    private fun errorMessage(response: Response<*>): String? {
        val message = try {
            // An empty or non-JSON error body throws JSONException here. optString gives "" when
            // there is no message.
            response.errorBody()?.string()?.let { JSONObject(it).optString("message") }
        } catch (e: JSONException) {
            null
        }
        // A null or blank message falls back to the status line's text.
        return message?.takeIf { it.isNotBlank() } ?: response.message()
    }

    /**
     * A request that throws ends in a [Failure] without a code; either way the running mark
     * is cleared.
     */
    private fun <T> Flow<Resource<T>>.asRequest(): Flow<Resource<T>> =
        catch { emit(Failure(null, it.message, -1)) }
            .onCompletion { isLoading.value = false }
}
