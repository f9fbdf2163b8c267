package app.notifications.preferences

import com.branelor.media.settings.ui.TimezoneListFragment
import model.TimeZoneModel

class TimezoneSelectionCollector(private val fragment: TimezoneListFragment) {
    suspend fun invokeSuspend(timeZones: List<TimeZoneModel>) {
        // The list goes to the adapter before the preselection, so the chosen zone is always one
        // the adapter already shows.
        fragment.adapter.submitList(timeZones)
        // Preselect the time zone passed in the navigation arguments
        if (timeZones.isNotEmpty()) {
            // first throws NoSuchElementException when no zone's name matches the navigation
            // argument, so a non-empty list must contain it.
            fragment.viewModel.mutableSelectedTimeZones.value?.add(timeZones.first {
                it.name == fragment.timezoneViewModelProvider.value.timeZone
            })
        }
    }
}
