package formsdomain

import formsdata.FormsRepository

/**
 * Sends a filled-in form's answers and files.
 */
class FormDetailsDelegate(
    private val repository: FormsRepository
)
