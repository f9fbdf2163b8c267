package com.branelor.media.settings.ui

import adapters.GroupsAdapter
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.media.settings.R
import common.BaseViewModel2
import common.DimenUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import settingsbinding.NotificationsSettingsBinding
import settingsui.RoomsUiState

@AndroidEntryPoint
class NotificationsSettingsFragment :
    Hilt_NotificationsSettingsFragment<NotificationsSettingsBinding>() {

    private lateinit var adapter: GroupsAdapter
    val viewModel: RoomsUiState by viewModels()
    /**
     * Result launchers must be registered before the fragment is started, hence property
     * initializers.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_notifications_settings
    }




    override fun setupViews() {
        // Also set in setupBindings; either call alone supplies the layout's view model.
        binding.viewModel = viewModel

        viewModel.notificationGroups.observe(viewLifecycleOwner) {
        }

        // The warning card is shown only while notifications are disabled for the app; this is
        // evaluated once per setupViews, not on return from settings.
        binding.cvMissingNotifications.visibility =
            if (DimenUtils.isNotificationsEnabled(NotificationManagerCompat.from(requireActivity()))) View.GONE else View.VISIBLE

        binding.toolbar.setNavigationOnClickListener {
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
        }

        binding.enableNotificationsButton.setOnClickListener {
        }
        binding.saveButton.setOnClickListener {
        }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }


    override fun getBaseViewModel(): BaseViewModel2 = viewModel

    fun updateNotificationSettings() {
        lifecycleScope.launch { }
    }

}
