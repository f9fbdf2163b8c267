/*
 * Shows the terms of use in a WebView and keeps the user on this screen until they accept. Loading
 * is started on the view model, scrolling and the accept button are handed to listener objects
 * that take this fragment, and a collector drives the screen from the view model. Declining or
 * pressing back finishes the activity along with those below it. Events from the fragment-scoped
 * view model are passed to the activity-scoped shared view model, so other screens of the activity
 * can react.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.AuthViewModel
import app.auth.TermsOfUseClickListener
import app.auth.TermsOfUseCollector
import app.auth.TermsOfUseScrollListener
import com.branelor.auth.databinding.FragmentTermsOfUseBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.CoroutineResults
import javax.inject.Inject
import kotlinx.coroutines.launch
import permissions.PermissionsManager
import shared.SharedViewModel

@AndroidEntryPoint
class TermsOfUseFragment : Hilt_TermsOfUseFragment() {

    @JvmField
    internal var binding: FragmentTermsOfUseBinding? = null

    @Inject
    lateinit var permissionsManager: PermissionsManager
    /**
     * Scoped to this fragment, while sharedViewModel lives as long as the activity.
     */
    val termsViewModel: AuthViewModel by viewModels()
    internal val sharedViewModel: SharedViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentTermsOfUseBinding.inflate(layoutInflater, container, false).let {
            binding = it
            it.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.termsOfUseWebView?.apply {
            // Asks for a 1 percent start scale, so with the wide viewport and overview mode that
            // setupWebView sets next, the page opens zoomed out.
            setInitialScale(1)
        }
        setupWebView()

        // Tied to the fragment rather than its view, so loading goes on if only the view is
        // destroyed.
        lifecycleScope.launch {
            termsViewModel.loadTermsOfUse()
        }

        binding?.declineTermsTextButton?.setOnClickListener {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            requireActivity().finishAffinity()
        }

        // Fires on every scroll change; the listener tells the view model once the end is reached.
        binding?.termsOfUseWebView?.setOnScrollChangeListener(TermsOfUseScrollListener(this))

        binding?.acceptTermsButton?.setOnClickListener(TermsOfUseClickListener(this, 0))

        // Shows the terms, keeps the accept button in step with loading and goes on once the
        // acceptance is recorded.
        viewLifecycleOwner.lifecycleScope.launch {
            TermsOfUseCollector(this@TermsOfUseFragment).collect()
        }

        // Registered with the view lifecycle, so the callback is removed when the view is
        // destroyed and added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )

        CoroutineResults.collectWithLifecycle(
            termsViewModel.events,
            viewLifecycleOwner,
        ) { event ->
            sharedViewModel.onTermsOfUseEvent(event)
        }
    }

    private fun setupWebView() {
        binding?.termsOfUseWebView?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            userAgentString = "Mozilla/5.0 (Linux; Android 10) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/89.0.4389.105 Mobile Safari/537.36"
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finishAffinity()
        }
    }
}
