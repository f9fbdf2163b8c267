package formsui

import androidx.lifecycle.ViewModel
import formsdomain.FormsListUseCase
import formsdomain.FormsUseCase

/**
 * The forms list screen's view model.
 */
class FormsListViewModel(
    private val formsListUseCase: FormsListUseCase,
    private val formsUseCase: FormsUseCase
) : ViewModel()
