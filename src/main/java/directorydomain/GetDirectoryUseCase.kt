/*
 * Sends the paging offset, page size and optional staff id to the repository as they are, and
 * returns the repository's page.
 */
package directorydomain

import items.DeviceItem
import usecase.GetCurrentSectionUseCase

/**
 * Loads one page of the staff directory.
 */
class GetDirectoryUseCase(
    private val directoryPagesRepository: DirectoryPagesRepository,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase
) {
    /**
     * StaffDataSource calls this with its offset and loadSize, which arrive here as offset and
     * limit.
     */
    suspend operator fun invoke(offset: Int, limit: Int, staffId: Long?): List<DeviceItem> =
        directoryPagesRepository.loadStaff(offset, limit, staffId)
}
