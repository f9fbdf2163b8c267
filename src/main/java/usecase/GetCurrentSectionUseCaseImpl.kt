package usecase

import app.navigation.SectionTimeRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The section selected in the rooms, held in memory for the app's run: the rooms' first section
 * until another is selected (a screen that waits for the section, like the pages, would otherwise
 * wait for good).
 */
class GetCurrentSectionUseCaseImpl : GetCurrentSectionUseCase {
    /**
     * Starts at a default SectionTimeRange rather than null, so collectors get a value at once.
     */
    private val selected = MutableStateFlow<SectionTimeRange?>(SectionTimeRange())

    override fun invoke(): Flow<SectionTimeRange> = selected.filterNotNull()
}
