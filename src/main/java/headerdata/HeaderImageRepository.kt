package headerdata

import common.DispatchersProvider
import streamfilters.StreamFilterUseCase

/**
 * The header's image, taken from the stream's pages under the header filter.
 */
class HeaderImageRepository(
    private val dispatchers: DispatchersProvider,
    private val streamFilterUseCase: StreamFilterUseCase
)
