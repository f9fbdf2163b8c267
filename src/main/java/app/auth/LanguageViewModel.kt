/*
 * Drives the language screen. It loads the supported locales and the current locale in the
 * background and publishes them as LanguageState, then handles actions that change, save or apply
 * the selection. Saving reads the currentLanguage already held in state, so a ChangeLanguage
 * action has to precede SetPreferred for a new choice to be saved. Both saving and
 * UpdateLanguageAction end by emitting an UpdateLanguageEvent carrying the language to apply.
 */
package app.auth

import account.SetPreferredLanguageUseCase
import androidx.lifecycle.viewModelScope
import app.bridge.MultiModeDelegate
import app.notifications.preferences.ConstantHolder
import auth.AuthRepository
import common.BaseViewModel
import common.DispatchersProvider
import java.util.Locale
import language.Language
import locale.GetCurrentLocaleUseCase
import kotlinx.coroutines.launch

class LanguageViewModel(
    private val mapper: ConstantHolder,
    private val dispatchers: DispatchersProvider,
    private val getSupportedLocales: MultiModeDelegate,
    private val getCurrentLocale: GetCurrentLocaleUseCase,
    private val setPreferredLanguage: SetPreferredLanguageUseCase,
    private val authRepository: AuthRepository
) :
    BaseViewModel<LanguageState, LanguageAction, LanguageEvent>() {
    /**
     * Returns a loading placeholder at once and starts a coroutine as a side effect; that
     * coroutine later copies whatever mutableState holds and fills in the results.
     */
    override fun createInitialState(): LanguageState {
        viewModelScope.launch(dispatchers.io()) {
            var languagesList: List<Language>? = null
            // If getOrNull yields null, languagesList stays null, no state is emitted and
            // isLoading remains true.
            getSupportedLocales().getOrNull()?.let { supportedLocales ->
                languagesList =
                    supportedLocales.map { localeInfo ->
                        Language(
                            code = localeInfo.code,
                            name = localeInfo.tag,
                        )
                    }
            }
            // Matches the current locale's tag against each language name ignoring case, so a tag
            // "en-US" matches a name "en-us". With no match or no list, a Language is built from
            // the locale's languageCode and tag.
            val currentLoceLanguage = getCurrentLocale().let { localeInfo ->

                languagesList?.find { item ->
                    item.name.lowercase(Locale.ROOT) ==
                            localeInfo.tag.lowercase(Locale.ROOT)
                } ?: Language(
                    code = localeInfo.languageCode,
                    name = localeInfo.tag,
                )
            }

            // State is emitted only when the locale list loaded, so isLoading turns false only in
            // that case.
            languagesList?.let {
                (mutableState.value).let { state ->
                    mutableState.emit(
                        state.copy(
                            isLoading = false,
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
                // Only the selection in state changes here; nothing is applied or saved until a
                // later action.
                viewModelScope.launch {
                    mutableState.value.let { state ->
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
                    // With no language selected, nothing is saved and no event is emitted.
                    mutableState.value.currentLanguage?.let {
                        // The email is read from the repository's preferredEmail at the moment of
                        // saving, and the language's name is passed as the locale.
                        setPreferredLanguage(
                            email = authRepository.preferredEmail.value,
                            locale = it.name
                        )
                        // The language screen's flag is cleared before the preferred value is
                        // updated, and the event that applies the locale is sent after both.
                        authRepository.languageReady.value = false
                        authRepository.updatePreferred(action.isPreferred)
                        emitEffect(
                            UpdateLanguageEvent(
                                it
                            )
                        )
                    }
                }

            }

            // Applies the language at once, without saving it.
            is UpdateLanguageAction -> {
                viewModelScope.launch {
                    emitEffect(UpdateLanguageEvent(action.language))
                }
            }
        }
    }


}
