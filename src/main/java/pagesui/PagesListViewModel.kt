package pagesui

import androidx.lifecycle.ViewModel
import app.pages.CurrentPageLoader
import organization.AudioStatusHolder
import usecase.GetCurrentSectionUseCase

/**
 * The pages of the current school and section.
 */
class PagesListViewModel(
    private val getCurrentSchoolUseCase: AudioStatusHolder,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val currentPageLoader: CurrentPageLoader
) : ViewModel()
