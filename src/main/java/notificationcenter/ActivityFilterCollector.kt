package notificationcenter

import kg.C_2

class ActivityFilterCollector(

    private val viewModel: NotificationCenterViewModel

) : suspend (C_2) -> Unit {

    override suspend fun invoke(scope: C_2) {
        // This reapplies the currently stored key, which may be empty.
        viewModel.applyFilterUseCase.invoke(viewModel.selectedFilterKey)
    }
}
