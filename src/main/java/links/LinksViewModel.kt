package links

import androidx.lifecycle.ViewModel
import organization.AudioStatusHolder

/**
 * The links of the current school.
 */
class LinksViewModel(
    private val linksUseCase: LinksUseCase,
    private val getCurrentSchoolUseCase: AudioStatusHolder
) : ViewModel()
