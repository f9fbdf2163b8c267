package app.language.viewmodel

import common.ResourceBoolean

data class RoomsUiState(
    val hasMediaFeature: Boolean,
    val hasRoomsFeature: Boolean,
    val featuresLoaded: Boolean,
    val currentProduct: Product,
    val showTranslationsPicker: Boolean,
    val sectionsToNavigate: List<NavSection>,
    val isTeamsSignedIn: Boolean = false,
) {
    /**
     * This is true if either feature is missing, even when the other one is present.
     */
    val needsFeatureDownload = !hasMediaFeature || !hasRoomsFeature

    val hasRooms get() = hasRoomsFeature
    val isRoomsShown get() = currentProduct == RoomsTab
    val selectedSection get() = currentProduct
}

/**
 * The stored settings the main screen reacts to; [preference] is whether notifications are on,
 * its content null while the user has not chosen.
 */
data class AppState(
    val preference: ResourceBoolean<Boolean?>,
)
