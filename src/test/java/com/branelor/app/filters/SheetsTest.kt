/*
 * Shows FiltersBottomSheetDialog and BottomSheetTextDialog over a MainActivity started through
 * AppRun, passes their inputs in arguments bundles and checks what they render and what their
 * callbacks receive. Each sheet is shown through the activity's fragment manager, and idle() then
 * runs the pending transaction, so the sheet's view exists before the test reads it.
 */
package com.branelor.app.filters

import android.widget.TextView
import androidx.core.os.bundleOf
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.selectionbottomdialog.BottomSheetTextDialog
import com.google.android.material.chip.Chip
import models.IdName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import selection.SelectionItem

/** The filter and confirm sheets, shown over the running app as a screen shows them. */
@RunWith(RobolectricTestRunner::class)
class SheetsTest : AppRun() {

    /**
     * The three filters have distinct ids 1, 2 and 3, and the tests match chips to these ids.
     */
    val filters = arrayOf<IdName>(SelectionItem("All", 1), SelectionItem("Unread", 2), SelectionItem("Student", 3))

    @Test
    fun theFilterGivenIsCheckedAndEachChipTappedIsReturned() {
        val activity = start()
        val picks = mutableListOf<Long>()
        val sheet = FiltersBottomSheetDialog().apply {
            // The selected id is passed as a Long (2L).
            arguments = bundleOf("filters" to filters, "selected_filter_id" to 2L)
            onFilterSelected = { picks += it.id }
        }
        sheet.show(activity.supportFragmentManager, null)
        idle()
        // The chips are read from chipGroup in child order, which the next assertion expects to
        // follow the filters array.
        val chips = sheet.requireView().findViewById<com.google.android.material.chip.ChipGroup>(R.id.chipGroup)
            .let { group -> (0 until group.childCount).map { group.getChildAt(it) as Chip } }
        assertEquals(listOf("All", "Unread", "Student"), chips.map { it.text.toString() })
        assert(chips[1].isChecked)

        chips[2].performClick()

        // The expected list has the preselected filter, 2, reported before the tapped chip's 3.
        assertEquals(listOf(2L, 3L), picks)
        // Each chip gets its own view id.
        assertEquals(3, chips.map { it.id }.toSet().size)
    }

    @Test
    fun theConfirmSheetShowsItsLabelsAndAcceptRunsTheCallback() {
        val activity = start()
        var accepted = false
        val sheet = BottomSheetTextDialog().apply {
            arguments = bundleOf("title" to "Leave?", "message" to "Your draft goes.", "accept_text" to "Leave", "cancel_text" to "Stay")
            onAccept = { accepted = true }
        }
        sheet.show(activity.supportFragmentManager, null)
        idle()
        assertEquals("Stay", sheet.cancelButton.text.toString())
        assertEquals("Your draft goes.", sheet.requireView().findViewById<TextView>(R.id.message).text.toString())

        sheet.acceptButton.performClick()
        idle()

        assert(accepted)
        // After accept the sheet is expected to be dismissed and no longer attached.
        assertFalse(sheet.isAdded)
    }
}
