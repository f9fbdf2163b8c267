/*
 * Makes the view model's selection match the requested items that also appear in items by id,
 * selecting matches not yet selected and deselecting selected entries that are not matches.
 */
package app.notifications.preferences

internal class ItemRemovalSync(
    private val viewModel: SettingsViewModel,
    private val items: List<ItemWithId>,
) {

    suspend fun sync() {
        // A null selection or request list counts as empty, so nothing is selected.
        val currentSelection = viewModel.selectedItems.value ?: emptyList()
        val requested = viewModel.allItems.value ?: emptyList()
        // Requested ids 1, 2 and 3 with items ids 2 and 3 give matches 2 and 3.
        val matched = requested.filter { request -> items.any { it.id == request.id } }
        for (match in matched.filter { it !in currentSelection }) {
            viewModel.itemSelectionUseCase.setSelected(id = match.id, selected = true)
        }
        // Compares entries by equality, not by id.
        for (stale in currentSelection.filter { it !in matched }) {
            viewModel.itemSelectionUseCase.setSelected(id = stale.id, selected = false)
        }
    }
}
