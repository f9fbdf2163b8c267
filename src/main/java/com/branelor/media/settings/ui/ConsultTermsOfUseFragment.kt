/*
 * Shows the terms of use in a WebView and leaves the screen on accept or back. onCreateView
 * inflates the layout and keeps its binding, and onViewCreated then uses it to set up the WebView
 * with JavaScript, pinch zoom without on-screen controls, and a fit-to-width page. Loading starts
 * in the fragment's lifecycle scope, with a TermsOfUseLoader running in a child coroutine next to
 * the view model's loadTermsOfUse call. The back-press callback is registered against the view
 * lifecycle, so it stops intercepting once the view is destroyed.
 */
package com.branelor.media.settings.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.AuthViewModel
import dagger.hilt.android.AndroidEntryPoint
import flowext.collectIn
import kotlinx.coroutines.launch
import settingsbinding.TermsViewHolder
import app.notifications.preferences.TermsOfUseLoader

@AndroidEntryPoint
class ConsultTermsOfUseFragment : Hilt_ConsultTermsOfUseFragment() {

    /**
     * Set in onCreateView; the safe calls below make each setup step do nothing while it is null.
     */
    internal var binding: TermsViewHolder? = null
    internal val viewModel: AuthViewModel by viewModels()

    /**
     * Enabled from creation, so the system back press leaves this screen the way the app's
     * navigation goes back.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TermsViewHolder.inflate(layoutInflater, container, false).let {
            binding = it
            it.root
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A 1 percent initial scale is raised to the smallest zoom the WebView allows, so together
        // with the wide viewport and overview settings the page opens showing its full width.
        binding?.webView?.setInitialScale(1)

        binding?.webView?.settings?.apply {
            this.javaScriptEnabled = true
            this.builtInZoomControls = true
            this.displayZoomControls = false
            this.useWideViewPort = true
            this.loadWithOverviewMode = true
            this.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            // Compatibility mode lets an HTTPS page load some plain HTTP subresources, as the
            // WebView itself decides.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        lifecycleScope.launch {
            // The child launch means loadTermsOfUse does not wait for the loader to finish.
            launch { TermsOfUseLoader(this@ConsultTermsOfUseFragment).load() }
            viewModel.loadTermsOfUse()
        }

        // Accepting only leaves the screen; this listener stores nothing.
        binding?.acceptButton?.setOnClickListener {
            findNavController().navigateUp()
        }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack a second copy.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        viewModel.termsHtml.collectIn(viewLifecycleOwner) {}
    }

}
