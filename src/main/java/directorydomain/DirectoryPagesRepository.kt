package directorydomain

import items.DeviceItem

/**
 * The school's staff directory, read a page at a time.
 */
interface DirectoryPagesRepository {
    /**
     * Up to [limit] staff members from position [offset]; with a [staffId], the page is the one of
     * that staff member.
     */
    suspend fun loadStaff(offset: Int, limit: Int, staffId: Long?): List<DeviceItem>
}
