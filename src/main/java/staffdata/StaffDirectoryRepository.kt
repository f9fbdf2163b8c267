package staffdata

import directorydomain.DirectoryPagesRepository
import items.DeviceItem

/**
 * The school's staff directory, read from the staff service a page at a time.
 */
class StaffDirectoryRepository(private val api: StaffApi) : DirectoryPagesRepository {
    /**
     * Service errors reach the caller; nothing is caught here.
     */
    override suspend fun loadStaff(offset: Int, limit: Int, staffId: Long?): List<DeviceItem> =
        api.loadStaff(offset, limit, staffId)
}
