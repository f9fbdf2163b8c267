package paging

import pagesrepo.PagesRepository

/**
 * Loads the staff list in pages of [pageSize] from [pagesRepository].
 */
class StaffPageLoader(
    private val pageSize: Int,
    private val pagesRepository: PagesRepository
)
