package usecase

import kotlinx.coroutines.flow.Flow

/**
 * The id of the school the user opens by default.
 */
fun interface GetDefaultSchoolIdUseCase {
    /**
     * The default school's id, as a flow the caller collects.
     */
    operator fun invoke(): Flow<Long>
}
