package app.notifications.preferences

import app.modulesdk.entity.FeatureJson

/**
 * The app's stateless mappers, one per [kind]; kind 2 maps the features of the module SDK.
 */
class ConstantHolder(val kind: Int) {

    /** A feature the module SDK lists is on; a missing entry is off. */
    fun map(feature: FeatureJson?): Boolean = feature != null
}
