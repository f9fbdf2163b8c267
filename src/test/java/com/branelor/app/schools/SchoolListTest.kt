/*
 * Checks that ticking and unticking rows in the school list, opened through the Organizations
 * feature, writes the favourites set that standIn.settings keeps for the signed-in email. The
 * favourites are seeded before the screen opens, so the first render must already show them. Each
 * click is awaited against the stored set before the next click, because the write lands
 * asynchronously.
 */
package com.branelor.app.schools

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.AppRun
import com.branelor.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import renrorix.SchoolListFragment
import standin.RoomsStandIn

/** The school list with the user's favourite schools, opened from the rooms menu. */
@RunWith(RobolectricTestRunner::class)
class SchoolListTest : AppRun() {

    val email = "student@school.example"

    @Test
    fun aTickedSchoolBecomesAFavouriteAndAnUntickedOneStopsBeingOne() {
        // Gives this email the rooms and organizations features on the first RoomsStandIn in the
        // areas, so the menu offers Organizations.
        standIn.areas.filterIsInstance<RoomsStandIn>().first().features[email] = listOf("rooms", "organizations")
        standIn.settings.favourites[email] = mutableSetOf(1L)
        val activity = openFeature(email, "Organizations")
        await { activity.screen() is SchoolListFragment }
        // Re-reads the checkboxes on every call because the RecyclerView rebinds its rows after
        // each change, so a list kept from earlier could hold stale views.
        val checks = {
            activity.findViewById<RecyclerView>(R.id.rvSchoolList).let { list ->
                (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.schoolCheckBox) }
            }
        }
        await { checks().size == 2 && checks()[0].text.isNotEmpty() }
        // Only id 1 is seeded as a favourite, so the expected state is North High ticked and South
        // Middle unticked.
        assertEquals(listOf("North High" to true, "South Middle" to false), checks().map { it.text.toString() to it.isChecked })

        checks()[1].performClick()
        // Ticking the second row turns {1} into {1, 2}, and unticking the first then leaves {2}.
        // The final check needs the key to hold an empty set, because a missing key reads as null
        // and null does not equal emptySet.
        await { standIn.settings.favourites[email] == setOf(1L, 2L) }
        checks()[0].performClick()
        await { standIn.settings.favourites[email] == setOf(2L) }
        checks()[1].performClick()
        await { standIn.settings.favourites[email] == emptySet<Long>() }
    }
}
