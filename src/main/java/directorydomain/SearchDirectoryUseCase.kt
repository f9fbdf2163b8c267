package directorydomain

import usecase.GetCurrentSectionUseCase

/**
 * Searches the staff directory.
 */
class SearchDirectoryUseCase(
    private val directoryPagesRepository: DirectoryPagesRepository,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase
)
