package section

import app.data.sync.SyncRepository
import app.notifications.preferences.NotificationSettingsAction
import usecase.GetDefaultSchoolIdUseCase

/**
 * Applies a settings change to the synced items: they belong to the default school
 * ([getDefaultSchoolIdUseCase]), so a change drops the cached items and they load again.
 */
class SyncService(
    private val getDefaultSchoolIdUseCase: GetDefaultSchoolIdUseCase,
    private val syncRepository: SyncRepository
) {
    suspend operator fun invoke(action: NotificationSettingsAction) {
        // The action is not read: every change drops the whole cache first, then the last
        // SYNC_DAYS of changes refill it.
        syncRepository.refreshCache(0, true)
        syncRepository.sync(SYNC_DAYS)
    }

    /** Drops every cached item, e.g. once the user signed out. */
    suspend fun sync() = syncRepository.refreshCache(0, true)

    companion object {
        /** How far back a sync fetches the changed items: a week. */
        const val SYNC_DAYS = 7L
    }
}
