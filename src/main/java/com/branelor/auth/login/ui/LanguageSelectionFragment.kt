/*
 * Hosts a Compose language picker inside a fragment. Hilt injects the LanguageAdapter, and the
 * fragment-scoped LanguageViewModel is passed with it into LanguageSelectionScreen under
 * MaterialTheme.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import language.LanguageAdapter
import app.auth.LanguageViewModel

@AndroidEntryPoint
class LanguageSelectionFragment : Hilt_LanguageSelectionFragment() {

    private val viewModel: LanguageViewModel by viewModels()

    @Inject
    lateinit var languageAdapter: LanguageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    LanguageSelectionScreen(
                        viewModel = viewModel,
                        languageAdapter = languageAdapter
                    )
                }
            }
        }
    }
}
