package com.branelor.pririlor

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pririlor.ui.FeatureAdapter
import app.pririlor.ui.RoomsMenuCallback
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.RoomsStandIn

/** The rooms menu, opened from the top bar after a sign-in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RoomsMenuFragmentTest : AppRun() {

    /**
     * Read through the provider on each use, so the test always sees the repository the app holds
     * at that moment.
     */
    private val classes get() = app.classesRepositoryProvider.get().classes
    private val rooms get() = standIn.areas.filterIsInstance<RoomsStandIn>().single()

    @Before
    fun theLanguageIsSet() {
        // commit() writes synchronously, so the preference is stored before start() launches the
        // activity.
        preferences.edit().putBoolean("key_language_preference", true).commit()
    }

    /** Signs in and opens the rooms menu with the top bar's menu button. */
    private fun openMenu(email: String): MainActivity = start().apply {
        signIn(email)
        // Waits for the classes too, so the class selector in the menu has rows to pick from.
        await { screen() is StreamsFragment && classes.value.classes.isNotEmpty() }
        click(R.id.tvMenu)
        await { screen() is RoomsMenuFragment }
    }

    /**
     * idle() runs the pending layout pass, so the list's children exist before rows are searched.
     */
    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id).also { idle() }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { row -> (row as ViewGroup).let { (0 until it.childCount).any { i -> (it.getChildAt(i) as? TextView)?.text == text } } }

    private fun View.tap() {
        performClick()
        idle()
    }

    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun aClassPickedInTheSelectorBecomesTheSelectedClass() {
        val activity = openMenu("student@school.example")
        activity.click(R.id.ctvRoomsMenuSelectClass)
        row(activity.list(R.id.rvRoomsMenuClassSelector), "Math").tap()
        assertEquals("Math", app.classesRepositoryProvider.get().currentClass.value.data.name)
        // The row is looked up again after the tap because the list may have rebound it.
        assertEquals(View.VISIBLE, row(activity.list(R.id.rvRoomsMenuClassSelector), "Math").findViewById<View>(R.id.checkIcon).visibility)

        activity.click(R.id.ctvRoomsMenuSelectClass)
        // A second tap on the selector closes it, leaving the selected class's name in its place.
        assertEquals(false, activity.shown(R.id.rvRoomsMenuClassSelector))
        assertEquals("Math", activity.findViewById<TextView>(R.id.tvRoomsMenuSelectedClass).text.toString())
    }

    @Test
    fun featuresShowTheirUnreadCountsAndHideTheBadgeAtZero() {
        // Three unread under "student1-0" are expected to appear on the Rooms feature's badge.
        rooms.unread["student1-0"] = 3
        val activity = openMenu("student@school.example")
        await { activity.list(R.id.rvRoomsMenuFeatures).adapter?.itemCount == 5 }
        val features = activity.list(R.id.rvRoomsMenuFeatures)
        val roomsBadge = row(features, "Rooms").findViewById<TextView>(R.id.unreadFeatureBadge)
        assertEquals(View.VISIBLE to "3", roomsBadge.visibility to roomsBadge.text.toString())
        assertEquals(View.GONE, row(features, "Chat").findViewById<View>(R.id.unreadFeatureBadge).visibility)
    }

    /** A row bound to the checked feature and then to an unchecked one is no longer bold. */
    @Test
    fun aFeatureRowReboundToAnUncheckedFeatureIsNotBold() {
        val activity = openMenu("student@school.example")
        await { activity.list(R.id.rvRoomsMenuFeatures).adapter?.itemCount == 5 }
        val features = activity.list(R.id.rvRoomsMenuFeatures)
        val item = (features.adapter as FeatureAdapter).currentList.first()
        // A separate adapter leaves the shown list untouched. Binding one holder twice mimics a
        // recycled row.
        val adapter = FeatureAdapter(RoomsMenuCallback(activity.screen() as RoomsMenuFragment, 1))
        adapter.submitList(listOf(item.copy(isChecked = true), item.copy(isChecked = false)))
        val holder = adapter.onCreateViewHolder(features, 0)

        adapter.onBindViewHolder(holder, 0)
        assertEquals(Typeface.BOLD, holder.binding.tvMessagePlaceholder.typeface.style)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(Typeface.NORMAL, holder.binding.tvMessagePlaceholder.typeface.style)
    }

    @Test
    fun aGuardiansWardPickChangesTheWardItsClassesAndTheNotificationCenterBadge() {
        rooms.unread["ward-1-0"] = 2
        val activity = openMenu("guardian@school.example")
        // The guardian account lists two wards.
        await { activity.list(R.id.rvRoomsMenuWardsSelector).childCount == 2 }
        assertEquals(true, activity.shown(R.id.tvRoomsMenuNotificationCenter) && activity.shown(R.id.tvRoomsMenuNotificationCenterBadge))

        row(activity.list(R.id.rvRoomsMenuWardsSelector), "Ben").tap()
        await { classes.value.classes.map { it.name } == listOf("ward-2 class") }
        assertEquals("ward-2", classes.value.wardId)
        // The picked ward is also persisted under "current_ward_id".
        assertEquals("ward-2", preferences.getString("current_ward_id", null))
        await { !activity.shown(R.id.tvRoomsMenuNotificationCenterBadge) }
    }
}
