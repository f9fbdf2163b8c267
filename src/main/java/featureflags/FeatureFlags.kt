package featureflags

/**
 * The feature flags the screens read.
 */
interface FeatureFlags {
    /** Whether a teacher's note may be answered from the notes tab. */
    val isReplyEnabled: Boolean
}
