package consentmapping

import javax.inject.Inject

/**
 * Maps the consent service's answers to the app's models.
 */
class ConsentMapper @Inject constructor()
