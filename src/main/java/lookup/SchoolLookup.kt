package lookup

import app.notifications.preferences.SettingsViewModel
import model.School
import selection.SelectionItem

/** Finds the school with [schoolId] among the given schools, as an entry of a pick list; null when absent. */
class SchoolLookup(private val viewModel: SettingsViewModel, private val schoolId: Long) : (List<School>?) -> SelectionItem? {
    /**
     * A null list gives null as well; [viewModel] is not read here.
     */
    override fun invoke(schools: List<School>?): SelectionItem? =
        schools?.firstOrNull { it.id == schoolId }?.let { SelectionItem(it.name, it.id) }
}
