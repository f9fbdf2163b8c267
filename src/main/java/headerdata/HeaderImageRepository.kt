package headerdata

import common.DispatchersProvider
import streamfilters.StreamFilterUseCase

/**
 * The header image of the current class.
 */
class HeaderImageRepository(
    private val dispatchers: DispatchersProvider,
    private val streamFilterUseCase: StreamFilterUseCase
)
