package paging

import pagesrepo.PagesRepository

/**
 * Loads the students list in pages of [pageSize] from [pagesRepository].
 */
class StudentsPageLoader(
    private val pageSize: Int,
    private val pagesRepository: PagesRepository
)
