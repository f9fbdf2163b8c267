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
     * Selections are changed in place inside the LiveData, so adding to the list does not notify
     * observers.
     */
    val mutableSelectedTimeZones = MutableLiveData<ArrayList<TimeZoneModel>>(ArrayList())
    val selectedTimeZones: LiveData<ArrayList<TimeZoneModel>> = mutableSelectedTimeZones

    init {
        // Loading starts when the view model is created and stops when viewModelScope is
        // cancelled.
        authRepository.getTimeZoneList()
            .onEach(TimezoneItemsCollector(this)::invokeSuspend)
            .launchIn(viewModelScope)
    }
}
