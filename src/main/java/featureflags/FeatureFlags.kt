package featureflags

/**
 * The feature flags the screens read.
 */
interface FeatureFlags
