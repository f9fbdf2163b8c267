/*
 * Applies one RoomsUiState snapshot to the main activity. It sets the shared badge flag and the
 * badge view, shows the translations onboarding dialog when asked, handles at most one queued
 * section navigation, and sets the rooms switch's visibility and enabled state. It then compares
 * the snapshot with activity.lastRoomsState, and only if the current product changed does it turn
 * on notifications or request permission (entering rooms) or recheck the feature permission
 * (leaving). Each call ends by storing the snapshot as lastRoomsState, which the next call
 * compares against.
 */
package app.language.viewmodel

import android.os.Build
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import extensions.isPositive
import mainbinding.ActivityMainBinding
import kotlinx.coroutines.launch

internal class RoomsMenuBadgeUpdater(
    private val activity: MainActivity,
    private val state: RoomsUiState,
) {
    fun update() {
        activity.sharedViewModel.setRoomsBadgeVisible(
            state.currentProduct is RoomsSection,
        )
        // Both conditions must hold: an unread count of 0 hides the badge even inside
        // RoomsSection, and a positive count outside it hides it too.
        activity.binding.roomsMenuBadgeView.visibility =
            if (state.currentProduct is RoomsSection &&
                activity.viewModel.unreadBadgeCount.value.isPositive()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The dialog is shown again on every update while the flag stays set; the second callback
        // asks the view model to hide the picker.
        if (state.showTranslationsPicker) {
            TranslationsOnboardingDialogFragment.show(
                activity.supportFragmentManager,
                { activity.openTranslationsSettings() },
                { activity.viewModel.hideTranslationsPicker() },
            )
        }
        // Only the head of the queue is handled per update, and sectionChange runs for it even
        // when a logged-in user's section is on another tab and no navigation happens.
        state.sectionsToNavigate.firstOrNull()?.let {
            if (activity.viewModel.hasCredentials()) {
                // Logged-in users only navigate for sections on the rooms tab
                if (it.tab == RoomsTab.ROOMS) {
                    // If the terms state is not LOGIN and the stored terms-of-use flag is false or
                    // absent, the pending navigation is cleared right after navigating.
                    if (it.termsState != TermsState.LOGIN && !activity.viewModel.sharedPreferencesManager.getBoolean(
                            "accept_terms_of_use",
                            false,
                        )
                    ) {
                        activity.navigateTo(
                            it.termsState.route,
                            activity.viewModel.savedState,
                        )
                        activity.viewModel.clearPendingNavigation()
                    } else {
                        activity.navigateTo(
                            it.termsState.route,
                            activity.viewModel.savedState,
                        )
                        // Pending navigation is kept until the view model state matches the target
                        // terms state, so a later update can navigate again.
                        // (sectionChange below takes the handled section off the queue either way; the
                        // match decides whether the sections queued after it are dropped as well.)
                        if (activity.viewModel.termsState.value ==
                            it.termsState
                        ) {
                            activity.viewModel.clearPendingNavigation()
                        }
                    }
                }
            } else {
                // Without credentials, every head section navigates, whatever its tab or terms
                // state.
                activity.navigateTo(
                    it.termsState.route,
                    activity.viewModel.savedState,
                )
            }
            activity.viewModel.sectionChange(it)
        }
        activity.binding.branelorSwitch.visibility = if (state.needsFeatureDownload) {
            View.GONE
        } else {
            View.VISIBLE
        }
        activity.binding.branelorSwitch.setRoomsEnabled(
            state.currentProduct == RoomsSection,
        )
        // When lastRoomsState is null, this block is skipped and the snapshot is only recorded;
        // e.g. moving from another product to RoomsSection runs the rooms branch once, and later
        // updates in rooms skip it.
        if (activity.lastRoomsState != null &&
            activity.lastRoomsState?.currentProduct != state.currentProduct
        ) {
            if (state.currentProduct == RoomsSection) {
                if (notificationsEnabled(activity)
                    .prefEquals() && activity.viewModel.hasCredentials()
                ) {
                    activity.enableNotifications()
                } else if (notificationsEnabled(activity)
                    .prefEquals() && !activity.viewModel.hasCredentials()
                ) {
                    // With notifications on but no credentials, onboarding is also completed
                    // through the view model.
                    activity.enableNotifications()
                    activity.viewModel.completeOnboardingAndGoHome()
                } else if (!notificationsEnabled(activity)
                        .prefEquals()
                ) {
                    // A null preference counts as off here. POST_NOTIFICATIONS exists only from
                    // Android 13 (TIRAMISU), so older versions launch no request, yet the flag is
                    // set and the notification device is cleared on every version.
                    activity.isRequestingPermission = true
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            activity.permissionLauncher?.launch(
                                "android.permission.POST_NOTIFICATIONS",
                            )
                        }
                    }
                    activity.viewModel.clearNotificationDevice()
                }
            } else {
                // Leaving rooms drops the requesting flag and rechecks the feature permission in a
                // coroutine bound to the activity's lifecycle.
                activity.isRequestingPermission = false
                activity.lifecycleScope.launch {
                    activity.checkLatestFeaturePermissionStatus()
                }
            }
        }
        // Stored last so that the product comparison above sees the previous snapshot, not this
        // one.
        activity.lastRoomsState = state
    }

    /**
     * Reads the current preference value; null means it was never set, which prefEquals maps to
     * false.
     */
    private fun notificationsEnabled(activity: MainActivity): Boolean? {
        return activity.viewModel.appState.flow.value.preference.get()
    }
}

/** The main screen's rooms switch, as the helpers name it. */
private val ActivityMainBinding.branelorSwitch get() = switchView

/** True only when the preference is stored and on. */
private fun Boolean?.prefEquals(): Boolean = this == true
