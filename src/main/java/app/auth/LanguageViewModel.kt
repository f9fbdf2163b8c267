package app.auth

import androidx.lifecycle.viewModelScope
import app.bridge.MultiModeDelegate
import app.notifications.preferences.ConstantHolder
import java.util.Locale
import kotlinx.coroutines.launch

class LanguageViewModel(
    private val mapper: ConstantHolder,
    private val dispatchers: DispatchersProvider,
    private val getSupportedLocales: MultiModeDelegate,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    private val setPreferredLanguage: SetPreferredLanguageUseCase,
    private val authRepository: AuthRepository
) :
    BaseViewModel<LanguageAction, LanguageState, LanguageEvent>() {
    /**
     * The initial value returned is a loading state with no languages; a background load may
     * replace it later.
     */
    override fun initialState(): LanguageState {
        viewModelScope.launch(dispatchers.io()) {
            var languagesList: List<Language>? = null
            // If the supported locales cannot be loaded, the list stays null and the state is
            // never updated.
            getSupportedLocales().getOrNull()?.let { supportedLocales ->
                languagesList =
                    supportedLocales.map { localeInfo ->
                        Language(
                            index = localeInfo.code,
                            name = localeInfo.tag,
                        )
                    }
            }
            // The current locale is matched to a supported language by tag, ignoring case. If
            // nothing matches, a language is built from the current locale itself.
            val currentLoceLanguage = getCurrentLocale().let { localeInfo ->

                languagesList?.find { item ->
                    item.name.lowercase(Locale.ROOT) ==
                            localeInfo.tag.lowercase(Locale.ROOT)
                } ?: Language(
                    index = localeInfo.code,
                    name = localeInfo.tag,
                )
            }

            languagesList?.let {
                (state.value).let { state ->
                    mutableState.emit(
                        state.copy(
                            currentLanguage = currentLoceLanguage,
                            languages = LanguagesList(it)
                        )
                    )
                }
            }
        }


        return LanguageState(
            isLoading = true,
            currentLanguage = null,
            languages = LanguagesList(emptyList()),
        )
    }


    override fun onAction(action: LanguageAction) {
        when (action) {
            is ChangeLanguage -> {
                // The user's pick replaces the current language without saving it. Saving happens
                // only through SetPreferred.
                viewModelScope.launch {
                    state.value.let { state ->
                        mutableState.emit(
                            state.copy(
                                currentLanguage = action.language
                            )
                        )
                    }
                }
            }

            is SetPreferred -> {
                viewModelScope.launch(dispatchers.io()) {
                    // When no language is selected, nothing is saved and no event is sent.
                    state.value.currentLanguage?.let {
                        setPreferredLanguage(
                            email = authRepository.preferredEmail.value,
                            locale = it.name
                        )
                        // The flag is cleared before the preferred value is updated, and the event
                        // is sent only after both are done.
                        authRepository.preferredFlag.value = false
                        authRepository.updatePreferred(action.isPreferred)
                        events.emit(
                            GetCurrentSchoolUseCase(
                                it
                            )
                        )
                    }
                }

            }
        }
    }


}
