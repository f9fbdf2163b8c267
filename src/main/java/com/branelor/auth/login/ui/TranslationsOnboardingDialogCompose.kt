/*
 * Renders the dialog's body from DefaultLocaleStateProvider's store, which is kept in the
 * fragment's view-model store so it outlives recomposition and configuration change. State flows
 * one way: the composable reads the store's flow, and taps only send events. A checked row
 * therefore changes only when the store emits a new selectedLocale. Visibility is the one piece of
 * state that acts on the fragment itself.
 */
package com.branelor.auth.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.auth.DefaultLocaleStateProvider
import app.auth.HideDialog
import app.auth.LanguageSelectedEvent
import com.branelor.auth.R

/**
 * The translations onboarding dialog's content: the user's and the app's language to pick from
 * (the store's selected one checked), "Use this language" hands the pick's tag to the fragment's
 * select callback, "Not now" runs its dismiss callback. Either hides the dialog through the
 * store, which dismisses the fragment.
 */
@Composable
fun TranslationsOnboardingDialogCompose(fragment: TranslationsOnboardingDialogFragment) {
    // remember keyed on the fragment skips the provider lookup on recomposition;
    // ViewModelProvider(fragment) goes through the fragment's default factory.
    val store = remember(fragment) { ViewModelProvider(fragment)[DefaultLocaleStateProvider::class.java] }
    val state by store.store.flow.collectAsState()
    if (!state.isVisible) {
        // A side effect cannot run during composition, so dismiss is launched instead. Key Unit
        // runs it once while this branch stays composed, and returning early draws nothing.
        LaunchedEffect(Unit) { fragment.dismiss() }
        return
    }
    MaterialTheme {
        Surface(shape = RoundedCornerShape(28.dp)) {
            Column(modifier = Modifier.padding(24.dp)) {
                Text(
                    text = stringResource(R.string.translations_onboarding_title),
                    style = MaterialTheme.typography.headlineSmall
                )
                Text(
                    text = stringResource(R.string.translations_onboarding_message),
                    modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
                )
                // distinct drops the second entry when both locales are equal; for example, user
                // and app both en-US gives one row. getDisplayName(locale) names each locale in
                // its own language, for example German as Deutsch.
                listOf(state.userLocale, state.appLocale).distinct().forEach { locale ->
                    RadioOption(
                        text = locale.getDisplayName(locale),
                        selected = locale == state.selectedLocale,
                        verticalPadding = 8.dp,
                        onClick = { store.send(LanguageSelectedEvent(locale)) }
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(onClick = {
                        fragment.dismissCallback()
                        store.send(HideDialog)
                    }) {
                        Text(text = stringResource(R.string.translations_onboarding_not_now))
                    }
                    // state is read through its delegate when clicked, so the tag comes from the
                    // latest selection, for example pt-BR for Brazilian Portuguese.
                    TextButton(onClick = {
                        fragment.selectCallback(state.selectedLocale.toLanguageTag())
                        store.send(HideDialog)
                    }) {
                        Text(text = stringResource(R.string.translations_onboarding_select))
                    }
                }
            }
        }
    }
}
