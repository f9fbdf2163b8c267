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
open class NotificationGroupsUseCase @Inject constructor() {

    /**
     * The groups, once per collection. Without a notification-groups service the result is
     * [EmptyResult]; the app's component gives the settings server's groups.
     */
    open operator fun invoke(): Flow<ResultWrapper<List<NotificationGroupDTO>>> = flowOf(EmptyResult())
}
