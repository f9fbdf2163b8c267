package formsdomain

import formsdata.FormsRepository

/**
 * Loads one form with its pages and questions.
 */
class FormDetailsUseCase(
    private val repository: FormsRepository
) {
    /**
     * Each call asks the repository again; nothing is cached here.
     */
    suspend operator fun invoke(id: String) = repository.form(id)
}
