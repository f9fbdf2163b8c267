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
import com.branelor.auth.login.ui.adapters.CountryCode
import common.BaseViewModel2
import common.DispatchersProvider
import flags.FlagManager
import flows.FlowWrapper
import helpers.ValueUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import preferences.PreferenceStore
import shared.VerificationCodeCompletion
import usecases.GetCurrentWardUseCase
import usecases.GetGuardianWardsListUseCase
import usecases.LoadDnsUrlsUseCase
import utils.BoolUtils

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
    val getRoomsUser: f.i_2,
    val loadDnsUrlsUseCase: LoadDnsUrlsUseCase,
    val getGuardianWardsListUseCase: GetGuardianWardsListUseCase,
    val getCurrentWardUseCase: GetCurrentWardUseCase,
    val sharedPreferencesManager: PreferenceStore
) : BaseViewModel2() {

    var flag: Boolean = false

    private val _message: MutableLiveData<String> = MutableLiveData()
    val message: LiveData<String>
        get() = _message

    private val _loading: MutableLiveData<Boolean?> = MutableLiveData(null)
    val loading: LiveData<Boolean?>
        get() = _loading

    private val _navigation: MutableLiveData<Unit> = MutableLiveData()
    val navigation: LiveData<Unit>
        get() = _navigation

    private val _success: MutableLiveData<Unit> = MutableLiveData()
    val success: LiveData<Unit>
        get() = _success

    private val _events = MutableSharedFlow<Unit>()
    val events = _events.asSharedFlow()

    /**
     * The public getter reads _result, which is declared below it; it only works because the
     * getter runs after construction.
     */
    val result: LiveData<Unit>
        get() = _result

    private val _result: MutableLiveData<Unit> = MutableLiveData()

    private val _processing = MutableStateFlow(false)
    val processing = _processing.asLiveData()

    val loggedIn: LiveData<Boolean>

    val selectedCountryCode = MutableStateFlow(CountryCode())

    val countryCodes = MutableStateFlow<List<CountryCode>>(emptyList())

    private val _phoneNumber = MutableStateFlow<String?>(null)
    val enteredPhoneNumber: StateFlow<String?> = _phoneNumber

    private val _checked = MutableStateFlow(false)
    val checked: StateFlow<Boolean> = _checked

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
            // The spinner shows before the refresh starts; SessionRefreshHandler and
            // SessionRefreshCompletion are the ones that clear it.
            showLoading()
            authRepository.prepareRequest()
            val refreshFlow = FlowWrapper(authRepository.refreshSession().flow, 8)
            ng.y_2(refreshFlow.onEach(SessionRefreshHandler(this)), SessionRefreshCompletion(this))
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
        appScope.launch(kg.L_2.b, block = LookupTask(this, input))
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
        ng.y_2(
            codeFlow.onEach(VerificationCodeHandler(this, typeOfCallTo)),
            VerificationCodeCompletion(this, typeOfCallTo)
        ).launchIn(viewModelScope)
    }
}
