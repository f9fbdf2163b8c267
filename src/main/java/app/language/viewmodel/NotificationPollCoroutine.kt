package app.language.viewmodel

import app.common.extensions.isValid
import app.navigation.NavSection

/**
 * Refreshes notification data once features are loaded and [MainViewModel.lastUpdated] is valid.
 */
internal class NotificationPollCoroutine(private val viewModel: app.language.viewmodel.MainViewModel) {
    suspend operator fun invoke() {
        // Both guards return quietly, so nothing is refreshed until features are loaded and
        // lastUpdated passes isValid.
        if (!viewModel.state.value.featuresLoaded) return
        if (!viewModel.lastUpdated.isValid()) return
        viewModel.updateCheck(viewModel.lastUpdated)
        viewModel.notificationCheck(NavSection.NOTIFICATIONS)
    }
}
