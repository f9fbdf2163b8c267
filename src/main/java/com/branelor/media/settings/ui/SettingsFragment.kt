package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.media.settings.R
import common.BaseViewModel2
import common.DimenUtils
import common.SafeClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import settingsbinding.SettingsViewHolder
import settingsui.SettingsViewModel

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingsViewHolder>() {
    val viewModel: SettingsViewModel by viewModels()
    private lateinit var versionName: String


    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    override fun setupViews() {
        binding.viewModel = viewModel

        // Observers use viewLifecycleOwner so they detach when the view is destroyed, not the
        // fragment.
        viewModel.user.observe(viewLifecycleOwner) { nothing ->

        }

        binding.toolbar.setNavigationOnClickListener {
        }

        viewModel.signOutEvent.observe(viewLifecycleOwner) { nothing ->

        }

        binding.signOutButton.setOnClickListener {
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { nothing ->

        }

        viewModel.organizationLogo.observe(viewLifecycleOwner) {
        }

        // Events and state flows are collected through a lifecycle-aware helper rather than
        // lifecycleScope, so collection follows the view.
        DimenUtils.collectWithLifecycle(viewModel.events, viewLifecycleOwner) {
        }

        DimenUtils.collectWithLifecycle(viewModel.uiState, viewLifecycleOwner) {
        }

        // These three items use SafeClickListener, unlike the items below, to guard against
        // repeated rapid taps.
        binding.notificationsItem.setOnClickListener(SafeClickListener {
        })
        binding.languageItem.setOnClickListener(SafeClickListener {
        })
        binding.timezoneItem.setOnClickListener(SafeClickListener {
        })
        binding.termsOfUseItem.setOnClickListener {
        }
        binding.privacyPolicyItem.setOnClickListener {
        }
        binding.contactUsItem.setOnClickListener {
        }

        viewModel.loading.observe(viewLifecycleOwner) { nothing ->
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) { nothing ->
        }

        lifecycleScope.launch { }
    }

    override fun bindViewModel() {
        binding.apply {
            viewModel = this@SettingsFragment.viewModel
            // versionName is lateinit and never assigned in this class, so reading it here throws
            // unless it is set before setupBindings runs.
            versionName = this@SettingsFragment.versionName
        }
    }

    override fun getBaseViewModel(): BaseViewModel2 = viewModel
}
