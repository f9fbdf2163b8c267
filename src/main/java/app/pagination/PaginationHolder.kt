/*
 * Holds a BasePaginationDataMapper as a public read-only property.
 */
package app.pagination

import mapper.BasePaginationDataMapper

class PaginationHolder(val basePaginationDataMapper: BasePaginationDataMapper)
