package formsdomain

import formsdata.FormsRepository

/**
 * Loads the list of the school's forms.
 */
class FormsListUseCase(
    private val repository: FormsRepository
) {
    /**
     * Each call reloads from the repository; the result is not kept.
     */
    suspend operator fun invoke() = repository.forms()
}
