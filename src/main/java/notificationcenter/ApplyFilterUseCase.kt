package notificationcenter

import filter.ActivityFilter
import kotlinx.coroutines.flow.MutableStateFlow

/** Applies the filter of [key] to both lists. */
class ApplyFilterUseCase(private val activityFilter: MutableStateFlow<ActivityFilter>) {
    operator fun invoke(key: String) {
        // Collectors of the shared flow see the new filter; setting an equal filter emits nothing.
        activityFilter.value = ActivityFilter.of(key)
    }
}
