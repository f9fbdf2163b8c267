package notificationcenter

import core.dataOrNull
import kg.C_2

class SelectedFilterLoader(

    private val viewModel: NotificationCenterViewModel,

    private val key: String

) : suspend (C_2) -> Unit {

    override suspend fun invoke(scope: C_2) {

        // A failed lookup or a missing key stores an empty key.
        viewModel.selectedFilterKey = viewModel.getSelectedFilterUseCase.invoke()
            .dataOrNull()
            ?.key
            .orEmpty()

        viewModel.applyFilterUseCase.invoke(key)
    }
}
