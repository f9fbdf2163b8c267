/*
 * Turns time zone list results into models and publishes them to the view model's state flow;
 * failures and other states leave the flow unchanged.
 */
package app.notifications.preferences

import com.branelor.auth.provider.repository.models.TimeZoneItem
import model.TimeZoneModel
import extensions.orZero
import resource.Failure
import resource.PostUpdateAction
import resource.Resource
import text.toCanonicalTimeZone

class TimezoneItemsCollector(private val viewModel: TimezoneViewModel) {
    suspend fun invokeSuspend(result: Resource<List<TimeZoneItem>?>) {
        if (result is PostUpdateAction) {
            // A null list publishes an empty list; a missing name becomes an empty string and a
            // missing offset becomes zero.
            viewModel.timeZoneStateFlow.value = (result.data ?: emptyList()).map {
                TimeZoneModel(it.name ?: "", it.utcOffset.orZero(), it.canonicalName.toCanonicalTimeZone())
            }
        }
        if (result is Failure) {
            result.data
        }
        if (result !is Failure && result !is PostUpdateAction) {
            result.data
        }
    }
}
