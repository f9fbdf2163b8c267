/*
 * Applies the view model's stored selected filter key through its apply-filter use case when
 * invoked.
 */
package notificationcenter

import kotlinx.coroutines.CoroutineScope

class ActivityFilterCollector(

    private val viewModel: NotificationCenterViewModel

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.applyFilterUseCase.invoke(viewModel.selectedFilterKey)
    }
}
