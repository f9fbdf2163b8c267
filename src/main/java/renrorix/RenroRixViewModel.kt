/*
 * Backs the school picker. It exposes the school list as LiveData and keeps picker titles and
 * subtitles as state flows built from string templates and the resource provider's name. It also
 * queues favourite changes in pendingFavourites for updateFavourites to send under favouritesLock.
 * Init sets the refresh trigger, routes the school LiveData into a mediator through switchMap, and
 * refreshes subtitle whenever the current school changes.
 */
package renrorix

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.branelor.app.R
import common.BaseViewModel2
import organization.GetCurrentSchoolUseCase
import preferences.PreferenceStore
import usecase.PreferenceDataSource
import usecase.SetCurrentSchoolUseCase
import util.BoolUtils
import kotlinx.coroutines.sync.Mutex

class RenroRixViewModel(
    private val sharedPreferencesManager: PreferenceStore,
    resourceProvider: ResourceProvider,
    getSchoolsUseCase: PreferenceDataSource,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    val setSchoolFavourite: ItemRepository,
    private val setCurrentSchool: SetCurrentSchoolUseCase
) : BaseViewModel2() {

    /**
     * asLiveData collects the flow only while this LiveData has active observers.
     */
    val schools = BoolUtils.asFlow(getSchoolsUseCase.execute())
        .asLiveData()

    private val schoolsMediator = MediatorLiveData<List<ItemWithId>?>()

    private val refreshTrigger = MutableLiveData<Boolean>()

    private val currentSchool = getCurrentSchoolUseCase.observe().asLiveData()

    val title = MutableStateFlow(resourceProvider.context.getString(R.string.default_title))
    val subtitle = MutableStateFlow(resourceProvider.name())
    /**
     * Each template takes one string argument. schoolTitle is filled with the default title, and
     * the other titles with the resource provider's name.
     */
    val schoolTitle = MutableStateFlow(format(resourceProvider.context.getString(R.string.site_picker_instruction_reg), resourceProvider.context.getString(R.string.default_title)))
    val schoolSubtitle = MutableStateFlow(format(resourceProvider.context.getString(R.string.site_picker_instruction), resourceProvider.name()))
    val teacherTitle = MutableStateFlow(format(resourceProvider.context.getString(R.string.teacher_picker_instruction), resourceProvider.name()))
    /**
     * teacherLabel and classLabel are the same flows as teacherTitle and classTitle, not copies.
     */
    val teacherLabel = teacherTitle
    val classTitle = MutableStateFlow(format(resourceProvider.context.getString(R.string.classes_picker_instruction), resourceProvider.name()))
    val classLabel = classTitle
    private val refreshing = MutableStateFlow(false)
    val isRefreshing = refreshing

    // Schools whose favourite state still has to be sent
    val pendingFavourites = ArrayList<ItemWithId>()

    /** Held while pendingFavourites changes or is sent, so a tap during a send waits for it. */
    val favouritesLock = Mutex()

    init {
        // Setting the trigger before addSource means switchMap already has a value, so the
        // mediator's source yields schools once it becomes active.
        refreshTrigger.value = true

        schoolsMediator.addSource(
            refreshTrigger.switchMap {
                schools
            }
        ) { response ->
            schoolsMediator.value = response
        }
        // Collects for the ViewModel's lifetime. Each emission re-reads resourceProvider.name()
        // and ignores the emitted school itself.
        viewModelScope.launch {
            getCurrentSchoolUseCase.observe().collect {
                subtitle.value = resourceProvider.name()
            }
        }
    }

    // Formats with the default locale
    private fun format(template: String, arg: String): String = String.format(template, arg)
}
