package flags

import featureflags.FeatureFlags
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Feature flags. [identify] sets the user, organization and segment that flags are evaluated for.
 */
@Singleton
class FlagManager @Inject constructor() : FeatureFlags {

    /**
     * Changed only by identify, which sets all three together; passing null clears organization
     * and segment.
     */
    var userId: String? = null
        private set
    var organizationId: String? = null
        private set
    var segment: String? = null
        private set

    /**
     * The most attachments a chat message may carry; 0 until the flag is known, which callers
     * read as no limit.
     */
    var maxAttachments: Int = 0

    /** On until the flag service switches teacher-note replies off. */
    override var isReplyEnabled: Boolean = true

    /** Whether messages can be flagged at all; who may report is the role's part. */
    var isEnabled: Boolean = true

    /**
     * Follows isEnabled; there is no separate switch for reporting.
     */
    val canReport: Boolean get() = isEnabled

    fun identify(userId: String, organizationId: String?, segment: String?) {
        this.userId = userId
        this.organizationId = organizationId
        this.segment = segment
    }
}
