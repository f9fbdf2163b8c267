package app.auth

import analytics.Analytics
import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import app.classes.remote.ClassesRepository
import com.branelor.auth.R
import com.branelor.auth.login.ui.adapters.CountryCode
import common.BaseViewModel2
import common.DispatchersProvider
import flags.FlagManager
import flows.FlowWrapper
import helpers.ValueUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import models.AuthToken
import preferences.PreferenceStore
import resource.Event
import resource.Failure
import resource.PostUpdateAction
import resource.Resource
import rooms.GetRoomsUserUseCase
import session.SessionData
import usecases.LoadDnsUrlsUseCase
import util.BoolUtils
import wards.GetCurrentWardUseCase
import wards.GetGuardianWardsListUseCase

/**
 * Login screen state: loading, messages and navigation go out through LiveData, while phone number
 * and consent flags live in StateFlows.
 */
class LoginViewModel(
    val application: Application,
    val appScope: CoroutineScope,
    val analytics: Analytics,
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val flagManager: FlagManager,
    val mode: Int,
    val dispatchersProvider: DispatchersProvider,
    val getRoomsUser: GetRoomsUserUseCase,
    val loadDnsUrlsUseCase: LoadDnsUrlsUseCase,
    val getGuardianWardsListUseCase: GetGuardianWardsListUseCase,
    val getCurrentWardUseCase: GetCurrentWardUseCase,
    val sharedPreferencesManager: PreferenceStore
) : BaseViewModel2() {

    var flag: Boolean = false

    private val _message: MutableLiveData<String> = MutableLiveData()
    val message: LiveData<String>
        get() = _message

    @JvmField
    internal val _loading: MutableLiveData<Boolean?> = MutableLiveData(null)
    val loading: LiveData<Boolean?>
        get() = _loading

    val mutableNavigation: MutableLiveData<Int> = MutableLiveData()
    val navigation: LiveData<Int>
        get() = mutableNavigation

    val mutableSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val success: LiveData<Boolean>
        get() = mutableSuccess

    internal val _events = MutableSharedFlow<Event<Any>>()
    val events = _events.asLiveData()

    /**
     * The public getter reads mutableResult, which is declared below it; it only works because
     * the getter runs after construction.
     */
    val result: LiveData<String>
        get() = mutableResult

    val mutableResult: MutableLiveData<String> = MutableLiveData()

    private val _processing = MutableStateFlow(false)
    val processing = _processing.asLiveData()

    val loggedIn: LiveData<Boolean>

    val selectedCountryCode = MutableStateFlow(CountryCode())

    val countryCodes = MutableStateFlow<List<CountryCode>>(emptyList())

    private val _phoneNumber = MutableStateFlow<String?>(null)
    val enteredPhoneNumber: StateFlow<String?> = _phoneNumber

    val returningUserState = MutableStateFlow(false)
    val checked: StateFlow<Boolean> = returningUserState

    init {
        // The flow starts at true and nothing here ever changes it, so the refresh check below
        // always passes its first condition.
        val loggedInState = MutableStateFlow(true)
        val loggedInFlow: Flow<Boolean> = loggedInState
        loggedIn = loggedInFlow.distinctUntilChanged().asLiveData()

        // Resume the session when a refresh token is stored
        if (loggedInState.value &&
            !authRepository.preferences.getString("refresh_token", null).isNullOrBlank()
        ) {
            // The spinner shows before the refresh starts; RememberedEmailCollector and
            // ErrorHandler are the ones that clear it.
            showLoading()
            authRepository.prepareRequest()
            val refreshFlow = FlowWrapper(authRepository.refreshSession().flow, 8)
            refreshFlow.onEach(RememberedEmailCollector(this)).catch { ErrorHandler(0, this@LoginViewModel).handleError(it) }
                .launchIn(viewModelScope)
        }
    }

    fun clearWebData(view: WebView) {
        // A stored keepWebData of true skips all clearing; a null value counts as false, so the
        // data is cleared.
        if (BoolUtils.isTrue(authRepository.settings.value.keepWebData.get() as Boolean?)) return
        val webStorage = WebStorage.getInstance()
        webStorage.deleteAllData()

        val cookieManager = CookieManager.getInstance()
        // Passing null means nobody is told when removal finishes; flush writes the now-empty
        // cookie store to disk.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        // Cookies are turned back on after the wipe so the next WebView sign-in can set them,
        // including third-party ones.
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(view, true)
        view.clearHistory()
        view.clearCache(true)
        view.clearFormData()
        view.clearSslPreferences()
    }

    fun getStringResource(resourceId: Int): String = application.getString(resourceId)

    fun runInBackground(input: String?) {
        showLoading()

        // The lookup runs on appScope, not viewModelScope, so it keeps going after this ViewModel
        // is cleared.
        // It runs on the main thread, since loginFlow and showError set LiveData values.
        appScope.launch(Dispatchers.Main, block = LoginFlowTask(this, input))
    }

    /**
     * Clears the spinner before showing the message; an expired session also starts
     * SessionExpiredTask on viewModelScope.
     */
    fun showError(message: String, isSessionExpired: Boolean) {
        _loading.value = false
        _message.value = message

        if (isSessionExpired) {
            viewModelScope.launch(block = SessionExpiredTask(this))
        }
    }

    fun showLoading() {
        // Only sets true when loading is not already true, so repeated calls do not emit the same
        // value again.
        if (BoolUtils.isTrue(_loading.value)) return

        _loading.value = true
    }

    fun sendVerificationCode(
        phoneNumber: String? = null,
        typeOfCallTo: String? = null
    ) {
        showLoading()
        authRepository.prepareRequest()

        // A blank or null argument falls back to the last stored number, then to "" if none is
        // stored. For example, a resend with no argument reuses the number from the first send.
        var number = if (ValueUtils.hasText(phoneNumber)) phoneNumber else null
        val storedNumber = _phoneNumber.value ?: ""
        if (number == null) {
            number = storedNumber
        }
        _phoneNumber.value = number

        val codeFlow = FlowWrapper(authRepository.sendSecurityCode(number, typeOfCallTo), 6)
        codeFlow.onEach(CompletionCollector(this, null) as suspend (Resource<Unit>) -> Unit)
            .catch { ErrorHandler(1, this@LoginViewModel).handleError(it) }
            .launchIn(viewModelScope)
    }

    /**
     * The staff account dialog's requests, one per refused staff sign-in.
     */
    val dialogEvents: SharedFlow<Event<Any>> = _events.asSharedFlow()

    /**
     * Emitted when a sign-in attempt ends with an error message.
     */
    val sessionEvents = MutableSharedFlow<SessionData>()

    /**
     * True while a web sign-in (Google, Microsoft, Facebook) shows in the web view.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Set when the server asks for the password of the email entered.
     */
    val passwordRequired: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * True while the option card with more sign-in options is asked for.
     */
    val alternateActionClicked = MutableStateFlow(false)

    /**
     * The phone number as typed, without the country code.
     */
    val userPhoneNumberState = MutableStateFlow<String?>(null)

    var studentLoginTitle: String = ""
    var staffLoginTitle: String = ""

    var notificationPermissionGranted: Boolean = false

    /**
     * Run once the signed-in user is sent on from the login screen.
     */
    var postLoginAction: (() -> Unit)? = null

    fun setError(message: String) {
        _message.value = message
    }

    /**
     * Leaves the page a failed web sign-in stopped on and wipes its data.
     */
    fun resetWebView(view: WebView) {
        view.stopLoading()
        view.loadUrl("about:blank")
        clearWebData(view)
    }

    /**
     * Signs in with email and password. Without a password the server may ask for one
     * ([passwordRequired]); the tokens of a successful sign-in open the session.
     */
    fun signInEmailAndPassword(email: String, password: String? = null) {
        showLoading()
        authRepository.prepareRequest()
        flow {
            val result = authRepository.signIn(email, password)
            handleLoginResult(result, password)
            if (result is ApiResult.Success) {
                emitAll(authRepository.saveToken(result.data))
            }
        }
            .onEach(LoginSuccessCollector(this, email, null) as suspend (Resource<AuthToken>) -> Unit)
            .catch { ErrorHandler(1, this@LoginViewModel).handleError(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Sends a sign-in code by SMS to the typed number, with the selected country's code; an empty
     * field sends it again to the last number.
     */
    fun handleLogInPhoneNumber(onInvalidNumber: () -> Any) {
        val digits = userPhoneNumberState.value.orEmpty().filter { it.isDigit() }
        // With no number typed and none sent before, there is nowhere to send the code.
        if (digits.isEmpty() && _phoneNumber.value.isNullOrEmpty()) {
            onInvalidNumber()
            return
        }
        sendVerificationCode(
            if (digits.isEmpty()) null else selectedCountryCode.value.countryCodeNumber + digits,
            "sms"
        )
    }

    /**
     * Checks the code sent to the last phone number; a right code signs in.
     */
    fun verifyCode(code: String) {
        showLoading()
        authRepository.prepareRequest()
        authRepository.verifyCode(_phoneNumber.value.orEmpty(), code)
            .transform { resource ->
                val token = resource.data
                if (resource is PostUpdateAction && token != null) {
                    mutableSuccess.value = true
                    emitAll(authRepository.saveToken(token))
                } else {
                    emit(resource)
                }
            }
            .onEach(LoginSuccessCollector(this, "", null) as suspend (Resource<AuthToken>) -> Unit)
            .catch { ErrorHandler(1, this@LoginViewModel).handleError(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Mails a sign-in link to the address.
     */
    fun sendEmailVerification(email: String) {
        showLoading()
        authRepository.prepareRequest()
        authRepository.sendEmailVerification(email)
            .onEach { if (it is Failure) showError(getStringResource(R.string.could_not_log_in), true) }
            .onEach(LoadingStateCollector(this, null) as suspend (Resource<Unit>) -> Unit)
            .catch { ErrorHandler(1, this@LoginViewModel).handleError(it) }
            .launchIn(viewModelScope)
    }

    /**
     * A failed class load stops the sign-in with a localized message.
     */
    fun onClassesResult(resource: Resource<*>) {
        if (resource is Failure) {
            throw IllegalStateException(getStringResource(2132018194))
        }
    }

    /**
     * The last step of the sign-in: the spinner goes once the notification preferences are in.
     */
    fun onNotificationsResult(resource: Resource<*>) {
        if (!resource.isLoading() && _loading.value.isTrue()) {
            _loading.value = false
        }
    }
}
