package section

import app.data.sync.SyncRepository
import app.navigation.NavSection
import kotlinx.coroutines.flow.MutableStateFlow
import organization.GetCurrentSchoolUseCase

/**
 * The sections of the current school, kept in sync through [syncRepository].
 */
class SectionRepositoryAdapter(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val syncRepository: SyncRepository
) {
    /** The section of the current school that is open; none until one is set. */
    val currentSection = MutableStateFlow<NavSection?>(null)

    /**
     * Collectors see the new section; setting an equal section again emits nothing, as a state
     * flow skips equal values.
     */
    operator fun invoke(section: NavSection) {
        currentSection.value = section
    }
}
