package pagesrepo

import pagesremote.PagesDataSource

/**
 * The pages of a school section, loaded through [pageSource].
 */
class PagesRepository(
    val pageSource: PagesDataSource
)
