package formsui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fileprovider.ExternalFileProvider
import formsdomain.FormDetailsDelegate
import formsdomain.FormDetailsUseCase
import formsdomain.FormsUseCase
import section.SectionSettingsUseCase

/**
 * The online form screen's view model: the form's questions, the answers and their files.
 */
class AttachmentViewModel(
    private val fileProvider: ExternalFileProvider,
    private val sectionSettingsUseCase: SectionSettingsUseCase,
    private val formDetailsUseCase: FormDetailsUseCase,
    private val formsUseCase: FormsUseCase,
    private val formDetailsDelegate: FormDetailsDelegate,
    private val savedStateHandle: SavedStateHandle
) : ViewModel()
