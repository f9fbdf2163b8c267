package wards

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import preferences.PreferenceStore

/**
 * The ward the guardian works with: the one stored as current while the guardian still has it,
 * else the first ward. Fails when the guardian has no wards.
 */
class GetCurrentWardUseCase @Inject constructor(
    private val getGuardianWardsList: GetGuardianWardsListUseCase,
    private val preferences: PreferenceStore
) {
    /**
     * Looks the current ward up once when collected.
     */
    fun observe(): Flow<Result<Ward>> = flow { emit(invoke()) }

    /**
     * A stored id that is no longer among the wards falls back to the first ward. With no wards,
     * first() throws, and mapCatching turns that into a failed result.
     */
    suspend operator fun invoke(): Result<Ward> = getGuardianWardsList().mapCatching { wards ->
        val currentId = preferences.getString("current_ward_id", null)
        wards.firstOrNull { it.id == currentId } ?: wards.first()
    }
}
