package pagesremote

import formatting.TypeMapper
import pagesapi.PagesApi

/**
 * Loads pages from [api] and maps the responses with [mapper].
 */
class PagesDataSource(
    private val api: PagesApi,
    private val mapper: TypeMapper
)
