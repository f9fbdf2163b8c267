/*
 * Publishes the selected thread to the view model's selectedThreadState with the signed-in user
 * taken out of its participants; every other field is copied unchanged.
 */
package app.chat.ui

import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.CoroutineScope

class ThreadParticipantsFilterContinuation(
    val viewModel: MessagesThreadViewModel,
    val ui: ThreadUI
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Emit the thread without the current user among its participants
        viewModel.selectedThreadState.emit(
            ui.copy(
                participants = ui.participants.filter {
                    // The current user is read once for each participant, so an empty participant
                    // list emits an unchanged copy without reading it.
                    it.id != viewModel.userSession().currentUser.value.id
                }
            )
        )
    }
}
