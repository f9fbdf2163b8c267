package app.language.viewmodel

import kotlinx.coroutines.CoroutineScope
import result.items

class SyncCheckLambda(
    private val viewModel: MainViewModel,
    private val onSynced: Function0<Unit>?
) {
    /**
     * When the school list is empty, completion is reported at once.
     */
    suspend fun invoke(scope: CoroutineScope) {
        val lastTerm = viewModel.getSchoolsUseCase.invoke().items.lastOrNull()
        if (lastTerm == null) {
            onSynced?.invoke()
            return
        }

        // Switch to the last entry when it is not the current one; otherwise report completion.
        val currentSection = viewModel.setCurrentSchool.currentSchool.value.content
        if (currentSection.id != lastTerm.id) {
            // The callback is not run on this branch, so completion is reported only when no
            // switch is needed.
            viewModel.setCurrentSchool(lastTerm.id)
        } else {
            onSynced?.invoke()
        }
    }
}
