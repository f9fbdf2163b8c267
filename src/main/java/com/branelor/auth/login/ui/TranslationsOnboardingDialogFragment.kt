/*
 * Dialog whose content is a Compose UI hosted in the inflated layout. The companion's show is the
 * entry point: it puts the two callbacks on a new instance and then shows it under a fixed tag.
 * The composable is given the fragment itself, and the window background is cleared so only the
 * composed content is drawn.
 */
package com.branelor.auth.login.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import com.branelor.auth.databinding.ComposeTranslationsOnboardingDialogFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TranslationsOnboardingDialogFragment : Hilt_TranslationsOnboardingDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: ComposeTranslationsOnboardingDialogFragmentBinding
    /**
     * Both callbacks are plain fields, not saved state, so a dialog that the system recreates
     * holds the no-op defaults.
     */
    var selectCallback: (String) -> Unit = {}
    var dismissCallback: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ComposeTranslationsOnboardingDialogFragmentBinding.inflate(
            inflater,
            container,
            false,
        )
        binding.translationsOnboardingDialogComposeView.apply {
            // Disposes the composition when the view's lifecycle ends, in step with the view being
            // destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TranslationsOnboardingDialogCompose(this@TranslationsOnboardingDialogFragment)
            }
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Clears the default dialog background so that only the composed content shows.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialog
    }

    companion object {
        private const val TAG = "TranslationsOnboardingDialogFragment"

        /**
         * Shows the dialog: [selectCallback] gets the language tag the user picks, [dismissCallback]
         * runs when the user turns the dialog down.
         */
        fun show(
            fragmentManager: FragmentManager,
            selectCallback: (String) -> Unit,
            dismissCallback: () -> Unit,
        ) {
            // One dialog at a time: while one is shown (or about to be), a second request does nothing.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            TranslationsOnboardingDialogFragment().apply {
                this.selectCallback = selectCallback
                this.dismissCallback = dismissCallback
            }.show(fragmentManager, TAG)
        }
    }
}
