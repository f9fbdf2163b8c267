package section

import javax.inject.Inject

/**
 * The settings of the current class section.
 */
class SectionSettingsUseCase @Inject constructor()
