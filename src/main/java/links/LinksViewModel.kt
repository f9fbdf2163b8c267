package links

import androidx.lifecycle.ViewModel
import organization.GetCurrentSchoolUseCase

/**
 * The links of the current school.
 */
class LinksViewModel(
    private val linksUseCase: LinksUseCase,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase
) : ViewModel()
