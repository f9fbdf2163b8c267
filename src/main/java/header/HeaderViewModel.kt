package header

import androidx.lifecycle.ViewModel
import headerdata.HeaderImageRepository
import wards.GetCurrentWardUseCase

/**
 * The header of the current ward's class.
 */
class HeaderViewModel(
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val headerImageRepository: HeaderImageRepository
) : ViewModel()
