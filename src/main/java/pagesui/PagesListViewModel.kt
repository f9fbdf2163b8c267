package pagesui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pages.CurrentPageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import organization.GetCurrentSchoolUseCase
import usecase.GetCurrentSectionUseCase

/**
 * The pages of the current school and section.
 */
class PagesListViewModel(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val currentPageLoader: CurrentPageLoader
) : ViewModel() {

    /** The loaded page (ResultSuccess) or EmptyResult; null while it loads. */
    val page = MutableStateFlow<Any?>(null)

    init {
        // Runs once per view model in viewModelScope, so clearing the view model cancels an
        // unfinished load; page stays null until it ends.
        viewModelScope.launch { page.value = currentPageLoader.loadCurrentPage() }
    }
}
