/*
 * Reacts to a one-shot session result event by opening, hiding or closing the rooms section on the
 * activity's main view model. The event is taken once, and then the result type picks the branch:
 * success, failure or anything else. Each branch first reads the current navigation section, and
 * whether it is rooms decides what happens.
 */
package app.language.viewmodel

import dashboard.MainViewAction
import com.branelor.app.main.activity.MainActivity
import resource.Failure as ErrorResource
import resource.Event
import resource.Resource
import resource.PostUpdateAction as SuccessResource
import timber.log.Timber

class HandleSessionResultLambda(
    private val activity: MainActivity
) {
    suspend fun invoke(value: Event<Resource<Boolean>>) {
        // A result that was already handled returns here, so a repeated delivery of the same event
        // does nothing.
        val result = value.getContentIfNotHandled() ?: return

        val sessionActivity: MainActivity = activity

        if (result is SuccessResource) {
            val matching = sessionActivity.mainViewModel.navSection.value
            if (matching?.section == AppSection.ROOMS) {
                // On the first success in rooms, rooms are opened, and the rooms home is loaded
                // only when the launching intent's content_type extra is missing or empty.
                if (!sessionActivity.mainViewModel.isRoomsInitialized()) {
                    sessionActivity.mainViewModel.openRooms()
                    val content: String? = sessionActivity.intent.getStringExtra("content_type")
                    if (content == null || content == "") {
                        sessionActivity.mainViewModel.loadRoomsHome()
                    }
                } else if (sessionActivity.mainViewModel.uiState.value.hasRooms && sessionActivity.mainViewModel.uiState.value.isRoomsShown) {
                    sessionActivity.mainViewModel.openRooms()
                } else if (sessionActivity.mainViewModel.uiState.value.selectedSection is RoomsSection) {
                    sessionActivity.mainViewModel.openRooms()
                }
                // The badge count is fetched on every success while in rooms, whichever open
                // branch ran, even when none did.
                sessionActivity.mainViewModel.onAction(MainViewAction.FetchBadgeCount)
            }
        }

        if (result is ErrorResource) {
            val cause = sessionActivity.mainViewModel.navSection.value?.section

            Timber.tag("DEBUG")
            Timber.d("SECTION: $cause")
            if (cause == AppSection.ROOMS) {
                val notifier = sessionActivity.badgesNotifier
                notifier.stop()
                // Code -1 clears the destination, then hides rooms if they are shown and closes
                // them otherwise; any other code only closes rooms.
                if (result.code == -1) {
                    val vm = sessionActivity.mainViewModel
                    vm.classesRepository.setDestination(null)
                    if (sessionActivity.mainViewModel.uiState.value.isRoomsShown)
                        sessionActivity.mainViewModel.isRoomsVisible.setValue(false)
                    else
                        sessionActivity.mainViewModel.closeRooms()
                } else {
                    sessionActivity.mainViewModel.closeRooms()
                }
            } else {
                sessionActivity.mainViewModel.closeRooms()
            }
        }

        // A result that is neither failure nor success closes rooms when in the rooms section, and
        // otherwise only hides them.
        if (result !is ErrorResource && result !is SuccessResource) {
            val mainMatching = sessionActivity.mainViewModel.navSection.value
            if (mainMatching?.section == AppSection.ROOMS) {
                sessionActivity.mainViewModel.closeRooms()
            } else {
                sessionActivity.mainViewModel.isRoomsVisible.setValue(false)
            }
        }
    }
}
