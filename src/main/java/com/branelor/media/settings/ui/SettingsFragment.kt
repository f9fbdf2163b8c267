/*
 * Main settings screen. It binds SettingsViewModel to the layout, turns taps into navigation or
 * view-model calls, and turns view-model streams into UI updates. setupViews first reads the app's
 * version name, which the binding needs later. Navigation goes two ways: direct navigate calls for
 * notifications, terms and login after sign-out, and navigationEvent for destinations pushed
 * through the view model, such as the timezone list. Several listeners and observers are
 * SettingsFragmentLambda instances that differ only by an integer code.
 */
package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.notifications.preferences.ApplyLanguageCoroutine
import app.notifications.preferences.CollectFeatureFlagCoroutine
import app.notifications.preferences.NotificationsToTimezoneListAction
import app.notifications.preferences.OpenSupportPageCoroutine
import app.notifications.preferences.SettingsFragmentLambda
import app.notifications.preferences.SettingsViewModel
import com.branelor.media.settings.R
import common.BaseViewModel2
import common.DimenUtils
import common.SafeClickListener
import common.showMessage
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSettingsBinding
import kotlinx.coroutines.launch
import resource.Event

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<FragmentSettingsBinding>() {
    val viewModel: SettingsViewModel by viewModels()
    private lateinit var versionName: String


    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun setupViews() {
        // PackageInfo.versionName may be null; orEmpty stores an empty string in that case, so the
        // lateinit is always assigned here.
        versionName = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName.orEmpty()
        binding.viewModel = viewModel

        viewModel.user.observe(viewLifecycleOwner) { nothing ->

        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Popping up to and including the main graph clears the whole back stack, so pressing back
        // on the login screen cannot return to settings.
        viewModel.signOutEvent.observe(viewLifecycleOwner) { nothing ->
            findNavController().navigate(R.id.loginFragment, null, navOptions { popUpTo(R.id.main_activity_nav_graph) { inclusive = true } })
        }

        binding.signOutButton.setOnClickListener {
            viewModel.signOut()
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { message ->
            binding.root.showMessage(message, true)
        }

        viewModel.organizationLogo.observe(viewLifecycleOwner) {
        }

        DimenUtils.collectWithLifecycle(viewModel.events, viewLifecycleOwner) {
            ApplyLanguageCoroutine(it)
        }

        DimenUtils.collectWithLifecycle(viewModel.state, viewLifecycleOwner) {
        }

        binding.notificationsItem.setOnClickListener(SafeClickListener {
            findNavController().navigate(R.id.notificationsFragment)
        })
        binding.languageItem.setOnClickListener(SafeClickListener(SettingsFragmentLambda(this, 6)))
        binding.timezoneItem.setOnClickListener(SafeClickListener {
            // Writes an Event carrying the current timeZone value into navigationEvent, which the
            // observer below turns into navigation. LiveData.value must be set on the main thread,
            // where click listeners run.
            viewModel.navigationEvent.value = Event(NotificationsToTimezoneListAction(viewModel.authRepository.timeZone.value))
        })
        binding.termsOfUseItem.setOnClickListener {
            findNavController().navigate(R.id.consultTermsOfUseFragment)
        }
        binding.privacyPolicyItem.setOnClickListener {
        }
        binding.contactUsItem.setOnClickListener {
            lifecycleScope.launch { OpenSupportPageCoroutine(this@SettingsFragment) }
        }
        binding.cvDefaultSchool.setOnClickListener(SettingsFragmentLambda(this, 0))
        binding.cvMyOrganizations.setOnClickListener(SettingsFragmentLambda(this, 1))
        // Only the integer code tells these SettingsFragmentLambda observers apart, so a wrong
        // code wires a stream to another handler.
        viewModel.allSchools.observe(viewLifecycleOwner, SettingsFragmentLambda(this, 2))
        viewModel.defaultSchool.observe(viewLifecycleOwner, SettingsFragmentLambda(this, 4))
        viewModel.selectedOrganizations.observe(viewLifecycleOwner, SettingsFragmentLambda(this, 5))

        viewModel.loading.observe(viewLifecycleOwner, SettingsFragmentLambda(this, 3))

        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { findNavController().navigate(it) }
        }

        // Unlike the contact-us launch, this one uses the view's scope and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { CollectFeatureFlagCoroutine(this@SettingsFragment) }
    }

    override fun bindViewModel() {
        binding.apply {
            viewModel = this@SettingsFragment.viewModel
            // versionName is read from the package in setupViews, which runs before this.
            versionName = this@SettingsFragment.versionName
        }
    }

    override fun getBaseViewModel(): BaseViewModel2 = viewModel
}
