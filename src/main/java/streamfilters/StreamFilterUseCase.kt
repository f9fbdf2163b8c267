package streamfilters

import pagesrepo.PagesRepository

/**
 * The stream's pages under one [filter], read from [pagesRepository].
 */
class StreamFilterUseCase(
    private val filter: Int,
    private val pagesRepository: PagesRepository
)
