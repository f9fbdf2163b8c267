package homework

import fileprovider.ExternalFileProvider
import homeworkapi.HomeworkApi

/**
 * The homework of a class section, loaded from [homeworkApi].
 */
class HomeworkRepository(
    private val externalFileProvider: ExternalFileProvider,
    private val homeworkApi: HomeworkApi
)
