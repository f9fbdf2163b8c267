package app.notifications.preferences

import com.branelor.media.settings.ui.TimezoneListFragment
import model.TimeZoneModel

class TimezoneSelectionCollector(private val fragment: TimezoneListFragment) {
    suspend fun invokeSuspend(timeZones: List<TimeZoneModel>) {
        // The list goes to the adapter before the preselection, so the chosen zone is always one
        // the adapter already shows.
        fragment.adapter.submitList(timeZones)
        // Preselect the time zone passed in the navigation arguments (its IANA id); a zone the
        // list lacks preselects nothing.
        timeZones.firstOrNull { it.canonical == fragment.timezoneViewModelProvider.value.timeZone }?.let {
            fragment.viewModel.mutableSelectedTimeZones.value = arrayListOf(it)
        }
    }
}
