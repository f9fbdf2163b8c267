/*
 * Loads the selected filter and stores its key on the view model before applying the key given at
 * construction; a null result or key stores an empty string.
 */
package notificationcenter

import core.dataOrNull
import kotlinx.coroutines.CoroutineScope

class SelectedFilterLoader(

    private val viewModel: NotificationCenterViewModel,

    private val key: String

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        viewModel.selectedFilterKey = viewModel.getSelectedFilterUseCase.invoke()
            .dataOrNull()
            ?.key
            .orEmpty()

        viewModel.applyFilterUseCase.invoke(key)
    }
}
