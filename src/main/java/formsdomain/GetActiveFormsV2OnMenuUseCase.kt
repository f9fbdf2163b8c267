package formsdomain

import formsdata.FormsRepository
import locale.GetCurrentLocaleUseCase
import organization.GetCurrentSchoolUseCase

/**
 * The online (v2) forms of the current school that the menu shows, in the user's locale.
 */
class GetActiveFormsV2OnMenuUseCase(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val repository: FormsRepository,
    private val getCurrentLocale: GetCurrentLocaleUseCase
)
