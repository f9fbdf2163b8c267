package mapper

/**
 * The mapper of paged data that PaginationHolder holds.
 */
open class BasePaginationDataMapper
