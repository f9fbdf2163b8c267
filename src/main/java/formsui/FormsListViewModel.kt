package formsui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import common.BaseViewModel2
import common.ResourceBoolean
import formsdata.FormDTO
import formsdomain.FormsListUseCase
import formsdomain.FormsUseCase
import kotlinx.coroutines.launch

/**
 * The forms list screen's view model: the user's forms, the overlay menu that filters them by
 * state, and the form to open.
 */
class FormsListViewModel(
    private val formsListUseCase: FormsListUseCase,
    private val formsUseCase: FormsUseCase
) : BaseViewModel2() {

    private var forms: List<FormDTO> = emptyList()

    val formsState = MutableLiveData<List<FormDTO>>()
    val overlayState = MutableLiveData(false)
    /** The state the list is filtered by; "" shows every form. */
    val buttonState = MutableLiveData("")
    val navigationState = MutableLiveData<ResourceBoolean<FormDTO>>()

    /**
     * The list loads once, at creation. Re-applying the current button state keeps a filter that
     * was picked before the load ended.
     */
    init {
        viewModelScope.launch {
            forms = formsListUseCase()
            filter(buttonState.value.orEmpty())
        }
    }

    fun toggleOverlay() {
        overlayState.value = overlayState.value != true
    }

    fun filter(state: String) {
        buttonState.value = state
        // An empty state keeps every form; otherwise only exact state matches stay.
        formsState.value = forms.filter { state.isEmpty() || it.state == state }
        // Picking a filter always closes the overlay.
        overlayState.value = false
    }

    fun openForm(form: FormDTO) {
        navigationState.value = ResourceBoolean(form)
    }
}
