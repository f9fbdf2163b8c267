package uploads

import androidx.lifecycle.ViewModel
import organization.GetCurrentSchoolUseCase
import preferences.PreferenceStore
import storage.FileStorage
import usecase.PreferenceDataSource
import usecase.SetCurrentSchoolUseCase

/**
 * The uploads screen's view model: files waiting on the device for the current school.
 */
class UploadsViewModel(
    private val preferenceStore: PreferenceStore,
    private val fileStorage: FileStorage,
    private val preferenceDataSource: PreferenceDataSource,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val pendingItemRepository: PendingItemRepository,
    private val setCurrentSchoolUseCase: SetCurrentSchoolUseCase
) : ViewModel()
