package wards

import javax.inject.Inject
import preferences.PreferenceStore

/**
 * Selects the ward (child) a guardian looks at: stored as the current ward, which
 * [GetCurrentWardUseCase] reads.
 */
class SetCurrentWardUseCase @Inject constructor(private val preferences: PreferenceStore) {
    /**
     * Uses the same key that GetCurrentWardUseCase reads. Renaming one side alone loses the
     * selection.
     */
    operator fun invoke(wardId: String) = preferences.putString("current_ward_id", wardId)
}
