package com.branelor.auth.login.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import app.auth.ApplyLanguageCoroutine
import app.auth.ChangeLanguage
import app.auth.LanguageViewModel
import app.auth.SetPreferred
import com.branelor.auth.R
import language.LanguageAdapter

/**
 * The language screen: the languages the app supports, the current one checked; a tap picks one
 * and Save stores it as the user's preferred language.
 */
@Composable
fun LanguageSelectionScreen(
    viewModel: LanguageViewModel,
    languageAdapter: LanguageAdapter
) {
    // Each new state from the view model recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    val view = LocalView.current
    // Keyed on the view model, so recomposition does not restart collection; only a different view
    // model does.
    LaunchedEffect(viewModel) {
        // Every effect navigates and is passed on; none is filtered. Popping up to loginFragment
        // inclusive drops the old login entry and this screen, so Back does not return here.
        viewModel.effects.collect { event ->
            // Once the language is saved, the sign-in starts again from the login screen, which
            // resumes the session with the saved refresh token and goes on now that the language
            // is set. The locale is applied after navigating, so an activity the locale change
            // recreates comes back on the login screen.
            view.findNavController().navigate(
                R.id.loginFragment,
                null,
                navOptions { popUpTo(R.id.loginFragment) { inclusive = true } }
            )
            ApplyLanguageCoroutine()(event)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
    ) {
        Text(
            text = stringResource(R.string.select_language),
            style = MaterialTheme.typography.titleLarge
        )
        // While loading, the Save button is not shown, so SetPreferred cannot be sent.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.padding(top = 24.dp))
        } else {
            LazyColumn(modifier = Modifier.weight(1f)) {
                // A row is checked only when it equals currentLanguage; with none current, no row
                // is checked.
                items(state.languages.items) { language ->
                    RadioOption(
                        text = languageAdapter.displayName(language),
                        selected = language == state.currentLanguage,
                        verticalPadding = 12.dp,
                        onClick = { viewModel.onAction(ChangeLanguage(language)) }
                    )
                }
            }
            // Disabled while currentLanguage is null, so Save never sends SetPreferred without a
            // language.
            Button(
                onClick = { viewModel.onAction(SetPreferred(true)) },
                enabled = state.currentLanguage != null,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = stringResource(R.string.save_language))
            }
        }
    }
}

/**
 * One choice of a list where a single one is picked: its radio button and its text, the whole row
 * tappable.
 */
@Composable
internal fun RadioOption(text: String, selected: Boolean, verticalPadding: Dp, onClick: () -> Unit) {
    // The row carries the selectable, making the whole row the tap target and the unit reported to
    // accessibility.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onClick)
            .padding(vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null onClick keeps the button from being a second tap target; taps go to the row.
        RadioButton(selected = selected, onClick = null)
        Text(text = text, modifier = Modifier.padding(start = 16.dp))
    }
}
