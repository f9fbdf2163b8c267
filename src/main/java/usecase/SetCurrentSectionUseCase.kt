package usecase

import javax.inject.Inject

/**
 * Selects the section the app shows.
 */
class SetCurrentSectionUseCase @Inject constructor()
