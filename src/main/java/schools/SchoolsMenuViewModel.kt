package schools

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.branelor.media.organization.R
import com.branelor.media.settings.provider.repository.SettingsRepository
import com.branelor.media.settings.provider.repository.remote.retrofit.models.SchoolDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import preferences.PreferenceStore

/**
 * The schools sheet: the user's schools to pick the one shown (browse), and every school to
 * subscribe to or leave (subscribe mode), both filtered by the search text. Subscriptions are the
 * schools the user picked as organizations, saved on the server.
 */
@HiltViewModel
class SchoolsMenuViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    val preferenceStore: PreferenceStore,
    context: Context,
) : ViewModel() {

    /**
     * Both lists filter on the trimmed query; an empty or blank query matches every school, since
     * every name contains the empty string.
     */
    private val searchQuery = MutableStateFlow("")

    val isSubscribeMode = MutableLiveData(false)

    /** The schools the user is subscribed to whose name holds the search text. */
    val organizations: LiveData<List<SchoolDTO>> = combine(settingsRepository.schools, searchQuery) { schools, query ->
        schools.filter { it.selected && it.name.contains(query.trim(), ignoreCase = true) }
    }.asLiveData()

    /** Every school whose name holds the search text, subscribed or not. */
    val subscribeSchools: LiveData<List<SchoolDTO>> = combine(settingsRepository.schools, searchQuery) { schools, query ->
        schools.filter { it.name.contains(query.trim(), ignoreCase = true) }
    }.asLiveData()

    /**
     * Blank means empty or whitespace only, which matches how the trimmed filter treats such a
     * query.
     */
    val isSearchQueryBlank: LiveData<Boolean> = searchQuery.map { it.isBlank() }.asLiveData()

    /** True while there are schools the user does not follow yet. */
    val actionFound: LiveData<Boolean> = settingsRepository.schools.map { schools -> schools.any { !it.selected } }.asLiveData()

    /**
     * Read once at construction; a later locale change needs a new view model.
     */
    val schoolSelectionViewModelSalutation: String = context.getString(R.string.select_your_schools_title)
    val groupLabel: String = context.getString(R.string.select_your_schools_message)

    init {
        // Loads once per view model; the lists update whenever settingsRepository.schools emits.
        viewModelScope.launch { settingsRepository.loadSchools() }
    }

    fun updateSearchQuery(query: String) {
        searchQuery.value = query
    }

    /**
     * These flags are only ever set to true here.
     */
    fun saveSelectYourSchoolsSeen() = preferenceStore.putBoolean("select_your_schools_seen", true)

    fun saveSubscribeButtonTapped() = preferenceStore.putBoolean("subscribe_to_schools_button_tapped", true)

    /** Shows [school] in the app. */
    fun selectSchool(school: SchoolDTO) {
        // Runs in viewModelScope, so clearing the view model cancels an unfinished selection.
        viewModelScope.launch { settingsRepository(school.id) }
    }

    /** Subscribes to [school], or leaves it. */
    fun setSubscribed(school: SchoolDTO, subscribed: Boolean) {
        // Sends only the school's id and the wanted state; launched, so the caller does not wait.
        viewModelScope.launch { settingsRepository.setSelected(school.id, subscribed) }
    }
}
