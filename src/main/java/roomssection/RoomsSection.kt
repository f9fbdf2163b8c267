package roomssection

import androidx.lifecycle.ViewModel
import common.DispatchersProvider
import streamfilters.StreamFilterUseCase

/**
 * The rooms section of the class stream, over three stream filters (2, 0 and 3).
 */
class RoomsSection(
    private val firstFilterUseCase: StreamFilterUseCase,
    private val secondFilterUseCase: StreamFilterUseCase,
    private val thirdFilterUseCase: StreamFilterUseCase,
    private val dispatchers: DispatchersProvider
) : ViewModel()
