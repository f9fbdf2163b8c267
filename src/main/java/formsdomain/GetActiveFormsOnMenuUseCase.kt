package formsdomain

import formsdata.FormsRepository
import locale.GetCurrentLocaleUseCase
import organization.AudioStatusHolder

/**
 * The forms of the current school that the menu shows, in the user's locale.
 */
class GetActiveFormsOnMenuUseCase(
    private val getCurrentSchoolUseCase: AudioStatusHolder,
    private val repository: FormsRepository,
    private val getCurrentLocale: GetCurrentLocaleUseCase
)
