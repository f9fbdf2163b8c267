package classwork

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.classes.remote.ClassesRepository
import com.branelor.classwork.ui.ClassworkListFragment
import common.BaseViewModel2
import connectivity.ConnectivityUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.ResultSuccess
import stream.StreamDTO

/**
 * The published classwork of the selected class, with its loading state, the selected tab and
 * whether the teacher's edit mode is on.
 */
class ClassworkViewModel(
    private val classesRepository: ClassesRepository,
    private val getClassworkUseCase: ConnectivityUseCase
) : BaseViewModel2() {

    var selectedTabPosition = ClassworkListFragment.DEFAULT_POSITION
    val onTeacherEditModeObservable = MutableLiveData(false)
    val classworkItems = MutableStateFlow<List<StreamDTO>>(emptyList())
    val isLoading = MutableLiveData(false)

    /** The classwork item the user opened, once per tap; the screen shows it in the post's detail. */
    val openedItem = MutableSharedFlow<StreamDTO>(extraBufferCapacity = 1)

    /**
     * isLoading is set with setValue, so this must run on the main thread. viewModelScope's main
     * dispatcher provides that in refresh.
     */
    suspend fun loadClasswork() {
        isLoading.value = true
        // Asks for at most PAGE_SIZE (50) items of the class currently held by the repository;
        // later items are never requested here.
        val result = getClassworkUseCase("FILTER_PUBLISHED", "", PAGE_SIZE, classesRepository.classes.value.classId)
        // A failed result, or one without streams, clears the list instead of keeping the previous
        // items.
        classworkItems.value = (result as? ResultSuccess)?.data?.streams.orEmpty()
        isLoading.value = false
    }

    fun refresh() {
        viewModelScope.launch { loadClasswork() }
    }

    fun onTabSelected(position: Int) {
        selectedTabPosition = position
    }

    /**
     * With no collector the tap is dropped. With a busy collector one tap waits in the spare slot,
     * and any further one is dropped.
     */
    fun openClassworkItem(item: StreamDTO, position: Int) {
        openedItem.tryEmit(item)
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
