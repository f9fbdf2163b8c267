package consent

import consentapi.ConsentApi
import consentmapping.ConsentMapper

/**
 * The user's consents, read from the consent service.
 */
class ConsentRepository(
    private val consentApi: ConsentApi,
    private val consentMapper: ConsentMapper
)
