package usecase

import app.navigation.SectionTimeRange
import kotlinx.coroutines.flow.Flow

/**
 * The section selected in the rooms, and each later selection.
 */
fun interface GetCurrentSectionUseCase {
    /**
     * Emits the current section first, then each later selection.
     */
    operator fun invoke(): Flow<SectionTimeRange>
}
