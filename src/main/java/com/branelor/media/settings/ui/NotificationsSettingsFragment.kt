/*
 * Notification settings screen: a list of groups to choose from, a warning card while app
 * notifications are off, two email switches and a save action. setupViews wires the views to three
 * view models. NotificationSettingsViewModel supplies the groups, errors, navigation and the save
 * call, while the two email view models each own the state of one switch. Permission and
 * system-settings results come back through two launchers registered when the fragment is built,
 * and each result is passed to NotificationPermissionCallback with its own code. Turning
 * notifications on hides the warning and starts NotificationsSelectionDialogLauncher.
 */
package com.branelor.media.settings.ui

import adapters.GroupsAdapter
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.notifications.preferences.NotificationPermissionCallback
import app.notifications.preferences.NotificationSettingsClickListener
import app.notifications.preferences.NotificationSettingsLambda
import app.notifications.preferences.NotificationSettingsViewModel
import app.notifications.preferences.NotificationsLabelCollector
import app.notifications.preferences.NotificationsLifecycleCollector
import app.notifications.preferences.NotificationsSelectionDialogLauncher
import app.notifications.preferences.RoomsAnnouncementsEmailViewModel
import app.notifications.preferences.RoomsChatEmailViewModel
import base.isNotificationEnabled
import com.branelor.media.settings.R
import common.BaseViewModel2
import common.showMessage
import dagger.hilt.android.AndroidEntryPoint
import flowext.collectIn
import javax.inject.Inject
import kotlinx.coroutines.launch
import permissions.PermissionRequester
import permissions.PermissionsManager
import settingsbinding.NotificationsSettingsBinding

@AndroidEntryPoint
class NotificationsSettingsFragment :
    Hilt_NotificationsSettingsFragment<NotificationsSettingsBinding>(), PermissionRequester {

    /**
     * Assigned in setupViews; the save button reads its selection, so any use before setupViews
     * throws.
     */
    lateinit var adapter: GroupsAdapter
    val viewModel: NotificationSettingsViewModel by viewModels()
    private val announcementsEmail: RoomsAnnouncementsEmailViewModel by viewModels()
    private val chatEmail: RoomsChatEmailViewModel by viewModels()

    @Inject
    lateinit var permissionsManager: PermissionsManager
    /**
     * Activity result launchers have to be registered while the fragment is being initialised,
     * which is why both are field initialisers; this one forwards the returned ActivityResult
     * under code 1.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            NotificationPermissionCallback(this, 1).onActivityResult(it)
        }
    /**
     * Implements PermissionRequester's launcher, so code that holds this fragment as a
     * PermissionRequester can request a permission here; the granted boolean goes to the callback
     * under code 0.
     */
    override val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            NotificationPermissionCallback(this, 0).onActivityResult(it)
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_notifications_settings
    }




    override fun setupViews() {
        adapter = GroupsAdapter()
        binding.rvGroups.adapter = adapter

        // The instructions show once the groups are in, until they are dismissed once.
        viewModel.notificationGroups.observe(viewLifecycleOwner) {
            // An empty group list passes false.
            NotificationSettingsLambda(this, 0).invoke(it.isNotEmpty())
        }

        // The warning card is shown only while notifications are disabled for the app; the
        // permission and settings results hide it once they are on (enableNotifications).
        binding.cvMissingNotifications.visibility =
            if (isNotificationEnabled(NotificationManagerCompat.from(requireActivity()))) View.GONE else View.VISIBLE

        binding.toolbar.setNavigationOnClickListener(NotificationSettingsClickListener(this, 0))

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            binding.root.showMessage(it, true)
        }

        binding.enableNotificationsButton.setOnClickListener(NotificationSettingsClickListener(this, 1))
        binding.saveButton.setOnClickListener {
            lifecycleScope.launch {
                // The save sends the view model's options together with the groups the adapter has
                // selected.
                val result = viewModel.saveSelections(viewModel.getOptions(), adapter.selection())
                // A null or 0 data value shows nothing; any other value is shown, and it is
                // flagged as an error only when the result is a resource.Failure.
                result.data?.takeIf { it != 0 }?.let { binding.root.showMessage(it, result is resource.Failure) }
            }
        }
        // Reopens the selection flow the same way enableNotifications does, but leaves the warning
        // card as it is.
        binding.schoolsEnabledText.setOnClickListener { updateNotificationSettings() }
        binding.timezoneItem.setOnClickListener(NotificationSettingsClickListener(this, 2))
        // Setting isChecked from the flow fires the change listener with the value already stored,
        // so the inequality check blocks the write-back; for example, an emitted true sets the
        // switch to true, the listener sees true == true and does nothing. Only a user toggle
        // calls setEmailEnabled.
        announcementsEmail.emailEnabled.collectIn(viewLifecycleOwner) { binding.announcementsEmailSwitch.isChecked = it }
        binding.announcementsEmailSwitch.setOnCheckedChangeListener { _, on -> if (on != announcementsEmail.emailEnabled.value) announcementsEmail.setEmailEnabled(on) }
        // The same guard keeps the chat switch from writing its own emitted value back.
        chatEmail.roomsChatEmailEnabled.collectIn(viewLifecycleOwner) { binding.chatEmailSwitch.isChecked = it }
        binding.chatEmailSwitch.setOnCheckedChangeListener { _, on -> if (on != chatEmail.roomsChatEmailEnabled.value) chatEmail.setEmailEnabled(on) }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { findNavController().navigate(it) } }
        // These two run in the fragment's lifecycleScope, not the view's, so they keep running
        // after the view is destroyed until the fragment itself is.
        lifecycleScope.launch { NotificationsLifecycleCollector(this@NotificationsSettingsFragment).invokeSuspend() }
        lifecycleScope.launch { NotificationsLabelCollector(this@NotificationsSettingsFragment).invokeSuspend() }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }


    override fun getBaseViewModel(): BaseViewModel2 = viewModel

    /** Notifications are on: the warning goes and the user picks the groups to hear from. */
    fun enableNotifications() {
        // Hidden straight away, without re-reading the system notification state.
        binding.cvMissingNotifications.visibility = View.GONE
        updateNotificationSettings()
    }

    fun updateNotificationSettings() {
        lifecycleScope.launch { NotificationsSelectionDialogLauncher(this@NotificationsSettingsFragment).invokeSuspend() }
    }

}
