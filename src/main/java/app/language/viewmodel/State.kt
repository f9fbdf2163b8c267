package app.language.viewmodel

import model.Section
import product.BoolUtils

data class State(
    val hasMediaFeature: Boolean,
    val hasRoomsFeature: Boolean,
    val featuresLoaded: Boolean,
    val currentProduct: BoolUtils,
    val showTranslationsPicker: Boolean,
    val sectionsToNavigate: List<Section>,
) {
    /**
     * This is true if either feature is missing, even when the other one is present.
     */
    val needsFeatureDownload = !hasMediaFeature || !hasRoomsFeature
}
