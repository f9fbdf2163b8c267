package formsdomain

import formsdata.FormsRepository
import locale.GetCurrentLocaleUseCase
import organization.AudioStatusHolder

/**
 * The online (v2) forms of the current school that the menu shows, in the user's locale.
 */
class GetActiveFormsV2OnMenuUseCase(
    private val getCurrentSchoolUseCase: AudioStatusHolder,
    private val repository: FormsRepository,
    private val getCurrentLocale: GetCurrentLocaleUseCase
)
