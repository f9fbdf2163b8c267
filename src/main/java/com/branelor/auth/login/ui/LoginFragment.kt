/*
 * Runs the login screen, which has phone number and OTP entry, a sliding option card, student and
 * staff tabs in a pager, and an embedded WebView for web sign-in. onCreateView inflates the
 * layout, announces the instructions, and focuses the continue button. It then sets up the WebView
 * once Safe Browsing support is known and starts collecting the entered phone number.
 * onViewCreated connects the view model's LiveData and flows to helper observers, collectors and
 * click listeners, which receive this fragment and the binding. It then routes to the terms or
 * language screen from repository signals. Those helpers share the internal binding, which is
 * valid only between onCreateView and onDestroyView.
 */
package com.branelor.auth.login.ui

import adapters.LoginPagerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import app.auth.LoginBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import bindings.LoginBinding
import com.branelor.auth.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import flowutils.collectOnStarted
import interpolators.SlideInterpolator
import kotlinx.coroutines.launch
import app.auth.OptionCardCollector
import app.auth.LoginClickListener
import app.auth.PhoneNumberTextCollector
import app.auth.LoginOptionClickListener
import app.auth.LoginSessionCollector
import app.auth.LoginViewModel
import app.auth.LoginViewUpdater
import app.auth.LoginWebViewClient
import app.auth.WebSignInObserver
import app.auth.StaffUserDialogCoroutine
import login.ViewState
import utils.collectLatestWhenStarted

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {
    val viewModel by viewModels<LoginViewModel>()
    /**
     * Internal so the helper classes in this module can reach the views; it is null outside the
     * view's lifetime.
     */
    internal var binding: LoginBinding? = null
    /**
     * Created on the first WebView setup and then reused by every later call, so one client holds
     * the view model.
     */
    internal val webClientLazy by lazy { LoginWebViewClient(viewModel) }
    /**
     * One callback instance for the fragment; it is re-registered against each new view lifecycle
     * in onViewCreated.
     */
    private val backPressedCallback = LoginBackPressedCallback(this)

    companion object {
        const val DEFAULT_INDEX: Int = 0

        // When showing, the card slides from the right edge to 0 while loginCard moves left by the
        // root width. With a root width of 1080, the card goes from 1080 to 0 and loginCard goes
        // from 0 to -1080. When hiding, the card's target is 1080 and loginCard returns to 0. The
        // indicators are hidden while the card is shown.
        fun animateCardVisibility(loginFragment: LoginFragment, view: MaterialCardView, isLeftPosition: Boolean) {
            loginFragment.binding?.let {
                val animatorSet = AnimatorSet()

                // The root width is 0 before layout, so the slide then has no visible distance.
                val screenWidth = it.root.width.toFloat()
                view.translationX = screenWidth
                view.visibility = if (isLeftPosition) View.VISIBLE else View.GONE

                val cardAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, if (isLeftPosition) 0f else screenWidth)
                val imageAnimator = ObjectAnimator.ofFloat(it.loginCard, View.TRANSLATION_X, if (isLeftPosition) -screenWidth else 0f)

                animatorSet.apply {
                    // Both animators run together for 250 ms with the same interpolator.
                    setDuration(250)
                    interpolator = SlideInterpolator()
                    playTogether(cardAnimator, imageAnimator)
                }

                animatorSet.start()

                it.startIndicator.visibility = if (isLeftPosition) View.INVISIBLE else View.VISIBLE
                it.endIndicator.visibility = if (isLeftPosition) View.INVISIBLE else View.VISIBLE
                // Added after start; the set runs asynchronously, so the listener still gets the
                // end of this run.
                animatorSet.addListener(
                    ViewState(
                        view,
                        isLeftPosition,
                    ),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentLoginBinding = LoginBinding.inflate(layoutInflater, container, false)
        binding = fragmentLoginBinding
        binding?.root?.announceForAccessibility(getString(R.string.login_instructions))
        // Posted so the focus request runs after the view is attached; the binding is read again
        // inside because it may be null by then.
        binding?.root?.post {
            binding?.continueButton?.requestFocus()
        }

        // Safe Browsing starts asynchronously, so the WebView may be configured after this method
        // returns, with the flag set from the callback result. If the feature is missing, Safe
        // Browsing is configured off straight away. configureWebView does nothing if the view is
        // already gone.
        if (WebViewFeature.isFeatureSupported("START_SAFE_BROWSING")) {
            WebViewCompat.startSafeBrowsing(requireContext()) { success ->
                if (success) {
                    configureWebView(true)
                } else {
                    configureWebView(false)
                }
            }
        } else {
            configureWebView(false)
        }

        viewModel.enteredPhoneNumber.collectLatestWhenStarted(viewLifecycleOwner, PhoneNumberTextCollector(
            this, null
        ))

        // Not null here, since it was assigned a few lines above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            viewModel.studentLoginTitle = getString(R.string.student_login)
            viewModel.staffLoginTitle = getString(R.string.staff_login)

            // The same helper types are reused for several sources, each with a different integer
            // argument.
            viewModel.loading.observe(viewLifecycleOwner, LoginViewUpdater(binding, 1))
            viewModel.navigation.observe(viewLifecycleOwner, LoginViewUpdater(binding, 2))
            viewModel.success.observe(viewLifecycleOwner, LoginViewUpdater(binding, 3))
            viewModel.events.observe(viewLifecycleOwner, WebSignInObserver(this, binding, 2))

            viewModel.dialogEvents.collectOnStarted(viewLifecycleOwner, StaffUserDialogCoroutine(this, null))

            // Runs in the view lifecycle scope, so it is cancelled at onDestroyView.
            viewLifecycleOwner.lifecycleScope.launch(block = OptionCardCollector(binding, this))

            binding.loginButton.setOnClickListener(LoginClickListener(this, binding, 0))
            binding.continueButton.setOnClickListener(LoginClickListener(this, binding, 1))
            binding.otpView.setOnTextChanged(LoginViewUpdater(binding, 4))
            // loadingState gets two observers; each value is delivered to both.
            viewModel.loadingState.observe(viewLifecycleOwner, LoginViewUpdater(binding, 0))
            viewModel.result.observe(viewLifecycleOwner, WebSignInObserver(this, binding, 0))
            viewModel.loadingState.observe(viewLifecycleOwner, WebSignInObserver(binding, this))

            // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

            binding.secondaryOptionButton.setOnClickListener(LoginOptionClickListener(this, 0))

            binding.optionButton.setOnClickListener(
                LoginOptionClickListener(this, 1)
            )
            binding.optionCard.setOnClickListener(LoginOptionClickListener(this, 2))
            binding.startIndicator.setOnClickListener(LoginClickListener(this, binding, 2))
            binding.endIndicator.setOnClickListener(LoginClickListener(this, binding, 3))
            binding.secondaryButton.setOnClickListener(LoginClickListener(this, binding, 4))

            binding.viewPager.adapter = LoginPagerAdapter(
                childFragmentManager,
                lifecycle
            )
            // Tab 0 is labelled as the student login and every other position as the staff login.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.setText(if (position == 0) R.string.student_login else R.string.staff_login)
            }.attach()
        }
        // This sits outside the binding block, so it is registered even when the binding is null.
        viewModel.sessionEvents.collectOnStarted(viewLifecycleOwner, LoginSessionCollector(this, null))
        // A signed-in user who still has to finish setup goes on to the terms of use; one with no
        // language set goes on to the language screen.
        viewModel.authRepository.loginResult.asLiveData().observe(viewLifecycleOwner) {
            // getContentIfNotHandled is true only for the first reader of an event, so a recreated
            // view does not navigate again; a null value is ignored.
            if (it?.getContentIfNotHandled() == true) findNavController().navigate(R.id.termsOfUseFragment)
        }
        viewModel.authRepository.languageReady.asLiveData().observe(viewLifecycleOwner) {
            if (it) findNavController().navigate(R.id.languageSelectionFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the last error message of the sign-in, if there is one.
     */
    fun showErrorMessage(binding: LoginBinding) {
        // Reads the message's current value once; a null or blank message shows nothing.
        val message = viewModel.message.value
        if (!message.isNullOrBlank()) {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    internal fun configureWebView(safeBrowsingEnabled: Boolean) {
        binding?.let {
            val webView = it.wvSocialLogin
            // The view model's clearWebData runs on this WebView before any settings are applied.
            viewModel.clearWebData(webView)
            val cookieManager = CookieManager.getInstance()
            // CookieManager is a process-wide singleton, so accepting cookies here applies to
            // every WebView in the app; third-party cookies are enabled only for this one.
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            webView.settings.apply {
                // Every load bypasses the HTTP cache and goes to the network.
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                loadWithOverviewMode = true
                useWideViewPort = true
                // The safeBrowsingEnabled setting exists only from API 26; on older devices the
                // argument is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.safeBrowsingEnabled = safeBrowsingEnabled
                }
                // Replaces the WebView's default user agent with this fixed string.
                userAgentString = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
            }
            // Set after the settings, so the client's first page load runs with them in place.
            webView.webViewClient = webClientLazy
        }
    }
}
