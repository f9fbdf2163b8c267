/*
 * Holds the time zone list and the selected zone for the time zone list screen. Loading starts in
 * init and fills timeZoneStateFlow through TimezoneItemsCollector. Saving sets the selection at
 * once, then sends the zone's canonical id to the repository, and on success
 * TimezoneSelectionSaver stores the zone. Both flows run in viewModelScope, so they stop when the
 * view model is cleared.
 */
package app.notifications.preferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import common.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.TimeZoneModel

@HiltViewModel
class TimezoneViewModel @Inject constructor(val authRepository: AuthRepository, val mapper: ConstantHolder) :
    BaseViewModel2() {
    val timeZoneStateFlow = MutableStateFlow(emptyList<TimeZoneModel>())
    val timeZones: StateFlow<List<TimeZoneModel>> = timeZoneStateFlow
    /**
     * The selected zone; a new list is set on each change, so observers are notified.
     */
    val mutableSelectedTimeZones = MutableLiveData<ArrayList<TimeZoneModel>>(ArrayList())
    val selectedTimeZones: LiveData<ArrayList<TimeZoneModel>> = mutableSelectedTimeZones

    init {
        authRepository.getTimeZoneList()
            .onEach(TimezoneItemsCollector(this)::invokeSuspend)
            .launchIn(viewModelScope)
    }

    /** Saves the zone as the user's on the server. */
    fun saveTimeZone(timeZone: TimeZoneModel) {
        // The selection changes before the server answers and stays changed if the update fails.
        mutableSelectedTimeZones.value = arrayListOf(timeZone)
        authRepository.updateTimeZone(timeZone.canonical)
            .onEach(TimezoneSelectionSaver(this, timeZone.canonical)::invokeSuspend)
            .launchIn(viewModelScope)
    }
}
