package formsmenu

import androidx.lifecycle.ViewModel
import formsdomain.FormsUseCase
import formsdomain.GetActiveFormsOnMenuUseCase
import formsection.FormsSectionHelper
import organization.GetCurrentSchoolUseCase
import section.SectionRepositoryAdapter
import usecase.GetCurrentSectionUseCase

/**
 * The forms entries of the rooms menu for the current school and section.
 */
class FormsMenuViewModel(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val formsUseCase: FormsUseCase,
    private val getActiveFormsOnMenuUseCase: GetActiveFormsOnMenuUseCase,
    private val formsSectionHelper: FormsSectionHelper,
    private val sectionRepository: SectionRepositoryAdapter
) : ViewModel()
