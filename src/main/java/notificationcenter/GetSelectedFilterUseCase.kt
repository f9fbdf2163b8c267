package notificationcenter

import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/** The notification center's stored filter; a failed call gives an EmptyResult. */
class GetSelectedFilterUseCase(private val api: NotificationCenterApi) {
    /**
     * Any exception, network or parsing, becomes EmptyResult, so absence and failure look alike.
     */
    suspend operator fun invoke(): ResultWrapper<NotificationCenterFilters> =
        runCatching { ResultSuccess(api.getFilters()) }.getOrElse { EmptyResult() }
}
