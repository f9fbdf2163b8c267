package app.language.viewmodel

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
