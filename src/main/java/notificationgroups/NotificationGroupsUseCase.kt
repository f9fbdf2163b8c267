package notificationgroups

import com.branelor.media.settings.provider.repository.remote.retrofit.models.NotificationGroupDTO
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import result.EmptyResult
import result.ResultWrapper

/**
 * Loads the notification groups of the user.
 */
class NotificationGroupsUseCase @Inject constructor() {

    /**
     * The groups, once per collection. The app has no notification-groups service yet, so the
     * result is [EmptyResult].
     */
    operator fun invoke(): Flow<ResultWrapper<List<NotificationGroupDTO>>> = flowOf(EmptyResult())
}
