package section

import app.data.sync.SyncRepository
import organization.AudioStatusHolder

/**
 * The sections of the current school, kept in sync through [syncRepository].
 */
class SectionRepositoryAdapter(
    private val getCurrentSchoolUseCase: AudioStatusHolder,
    private val syncRepository: SyncRepository
)
