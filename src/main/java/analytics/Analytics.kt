package analytics

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Usage analytics. [identify] names the signed-in user that later events belong to.
 */
@Singleton
class Analytics @Inject constructor() {

    var userId: String? = null
        private set

    /**
     * The user's properties sent with each event.
     */
    val userProperties = mutableMapOf<String, String>()

    /**
     * Overwrites role and language while leaving other properties; userId is set only here.
     */
    fun identify(userId: String, role: String, language: String) {
        this.userId = userId
        userProperties["role"] = role
        userProperties["language"] = language
    }
}
