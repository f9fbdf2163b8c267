package formsdomain

import formsdata.FormsRepository

/**
 * The forms operations over [repository]; [kind] picks the operation: 1 for the forms menu, 3 for
 * a form's details, 4 for the forms list.
 */
class FormsUseCase(
    private val repository: FormsRepository,
    private val kind: Int
) {
    /**
     * Delegates whatever [kind] is; kind is not read here.
     */
    suspend fun validateEmail(email: String) = repository.validateEmail(email)
}
