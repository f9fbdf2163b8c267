/*
 * Holds every click handler and observer of the settings screen in one callback type, with kind
 * choosing the branch. Kinds 0, 1 and 6 open a selection sheet whose confirm callback is a new
 * instance of this class with kind 7, 9 or 8, which then hands the choice to the view model. The
 * other kinds take observed values and update the bound views, casting the fragment's binding to
 * FragmentSettingsBinding on each use.
 */
package app.notifications.preferences

import android.view.View
import callbacks.FragmentCallback
import com.branelor.core.ui.InstructionDialog
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import databinding.FragmentSettingsBinding
import selection.Language
import selection.SelectionItem
import ui.ListEmptyCheck

class SettingsFragmentLambda(
    private val fragment: SettingsFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> { // default school button clicked
                val view = p0 as View
                val manager = fragment.parentFragmentManager
                val title = fragment.resources.getString(R.string.default_school_title)
                val items = fragment.viewModel.toSelectionItems(fragment.viewModel.allSchools)
                // With no default school yet, a placeholder item is passed so that the sheet still
                // gets a one-element selection array.
                val currentDefaultSchool = fragment.viewModel.defaultSchool.value ?: SelectionItem("", 0L)
                // Single choice. Confirming runs kind 7, which stores the picked item's id as the
                // default school.
                SelectionBottomSheetDialog.show(
                    fragmentManager = manager,
                    title = title,
                    items = items,
                    selectedItems = arrayOf(currentDefaultSchool),
                    inList = true,
                    singleSelectOnly = true,
                    onConfirm = SettingsFragmentLambda(fragment, 7),
                )
            }
            1 -> { // organizations button clicked
                val view = p0 as View
                val manager = fragment.parentFragmentManager
                val customTitle = fragment.viewModel.organizationsTitle.value
                // A non-empty custom title from the view model wins; a null or empty one falls
                // back to a fixed resource string.
                val title = customTitle?.takeIf { it.isNotEmpty() } ?: fragment.resources.getString(2132018030)
                // Multi-select over all schools, with the current organizations checked.
                // Confirming runs the else branch (kind 9) with the whole chosen list.
                SelectionBottomSheetDialog.show(
                    fragmentManager = manager,
                    title = title,
                    items = fragment.viewModel.toSelectionItems(fragment.viewModel.allSchools),
                    selectedItems = fragment.viewModel.toSelectionItems(fragment.viewModel.selectedOrganizations),
                    inList = true,
                    singleSelectOnly = false,
                    selectedItemClickable = true,
                    onMultiConfirm = SettingsFragmentLambda(fragment, 9),
                )
            }
            2 -> { // schools updated
                // Both cards follow one rule: they are shown only when ListEmptyCheck.isEmpty
                // returns false for the list, and hidden otherwise.
                val schools = p0 as List<*>?
                (fragment.binding as FragmentSettingsBinding).cvMyOrganizations.visibility =
                    if (!ListEmptyCheck.isEmpty(schools)) View.VISIBLE else View.GONE
                (fragment.binding as FragmentSettingsBinding).cvDefaultSchool.visibility =
                    if (ListEmptyCheck.isEmpty(schools)) View.GONE else View.VISIBLE
            }
            3 -> { // loading state changed
                // Both cards ignore clicks while loading is true and accept them again once it
                // turns false.
                val isLoading = p0 as Boolean
                (fragment.binding as FragmentSettingsBinding).cvMyOrganizations.isClickable = !isLoading
                (fragment.binding as FragmentSettingsBinding).cvDefaultSchool.isClickable = !isLoading
                // The instruction dialog appears each time this branch runs until the
                // configure_settings_seen preference is true. A missing key counts as false.
                if (!fragment.viewModel.userPreferencesDataSource.preferences
                        .getBoolean("configure_settings_seen", false)
                ) {
                    InstructionDialog.showDialog(
                        fragmentManager = fragment.parentFragmentManager,
                        title = fragment.getString(R.string.attendance_config_pop_up_title),
                        description = fragment.getString(R.string.setting_pop_up_description),
                        onPositiveButtonClick = FragmentCallback(18, fragment),
                    )
                }
            }
            4 -> { // default school changed
                // A null school sets the text to null.
                val school = p0 as SelectionItem?
                (fragment.binding as FragmentSettingsBinding).tvDefaultSchool.text = school?.name
            }
            5 -> { // selected organizations changed
                val schools = p0 as List<*>
                // The size is passed both as the plural quantity and as the format argument. For
                // example, 3 selected picks the plural form for 3 and fills in 3.
                val count = schools.size
                (fragment.binding as FragmentSettingsBinding).tvOrganizationsCount.text =
                    fragment.resources.getQuantityString(R.plurals.school_selected_count, count, count)
            }
            6 -> { // language button clicked
                val view = p0 as View
                val languages = fragment.viewModel.state.value.languages
                // No sheet opens until the language list has loaded.
                if (languages != null) {
                    val items = languages.toTypedArray()
                    val manager = fragment.parentFragmentManager
                    val title = fragment.resources.getString(2132018027)
                    val currentLanguage = fragment.viewModel.state.value.currentLanguage
                    // Languages are matched by name, so the selection is empty when no offered
                    // language has the current one's name, including when there is no current
                    // language.
                    val selected = items.filter { it.name == currentLanguage?.name }
                    // Confirming runs kind 8 with the picked Language.
                    SelectionBottomSheetDialog.show(
                        fragmentManager = manager,
                        title = title,
                        items = items,
                        selectedItems = selected.toTypedArray(),
                        inList = false,
                        singleSelectOnly = true,
                        selectedItemClickable = true,
                        onConfirm = SettingsFragmentLambda(fragment, 8),
                    )
                }
            }
            7 -> { // default school selected
                val school = p0 as SelectionItem
                // Only the item's id reaches the view model.
                fragment.viewModel.updateDefaultSchool(school.id)
            }

            8 -> { // language selected
                val language = p0 as Language
                // The change goes through msg as an UpdateLanguageAction rather than a direct
                // setter.
                fragment.viewModel.msg(UpdateLanguageAction(language))
            }

            else -> { // organizations selected
                val schools = p0 as List<*>
                // The whole confirmed list is handed over in one call.
                fragment.viewModel.updateSchools(schools)
            }
        }
    }
}
