package usecase

import app.navigation.SectionTimeRange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The section selected in the rooms, held in memory for the app's run: nothing is selected until
 * the rooms select one, so the flow emits only selections.
 */
class GetCurrentSectionUseCaseImpl : GetCurrentSectionUseCase {
    private val selected = MutableStateFlow<SectionTimeRange?>(null)

    override fun invoke(): Flow<SectionTimeRange> = selected.filterNotNull()
}
