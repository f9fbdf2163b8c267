package formsdomain

import formsdata.FormsRepository

/**
 * Sends a filled-in form's answers and files.
 */
class FormDetailsDelegate(
    private val repository: FormsRepository
) {
    /**
     * Passes straight to the repository; id and answers are not checked here.
     */
    suspend fun submit(id: String, submission: formsdata.SubmissionDTO) = repository.submit(id, submission)

    suspend fun upload(id: String, file: java.io.File) = repository.upload(id, file)
}
