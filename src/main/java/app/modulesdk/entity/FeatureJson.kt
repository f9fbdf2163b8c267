package app.modulesdk.entity

/**
 * A feature as the module SDK lists it.
 */
class FeatureJson
