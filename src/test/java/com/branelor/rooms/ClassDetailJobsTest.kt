package com.branelor.rooms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.RoomsStandIn

/** A class's information, classwork and announcement detail, reached after a sign-in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClassDetailJobsTest : AppRun() {

    private val rooms get() = standIn.areas.filterIsInstance<RoomsStandIn>().single()
    private val classes get() = app.classesRepositoryProvider.get()

    @Before
    fun theLanguageIsSet() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
    }

    /** Signs in and picks the class Math in the rooms menu's class selector. */
    private fun signedIn(email: String = "student@school.example"): MainActivity = start().apply {
        signIn(email)
        await { app.authRepositoryProvider.get().events.value && classes.classes.value.classes.isNotEmpty() }
        click(R.id.tvMenu)
        click(R.id.ctvRoomsMenuSelectClass)
        val selector = findViewById<RecyclerView>(R.id.rvRoomsMenuClassSelector).also { idle() }
        (0 until selector.childCount).map { selector.getChildAt(it) }.first { row -> row.findText("Math") }.performClick()
        await { classes.currentClass.value.data.name == "Math" }
    }

    private fun View.findText(text: String): Boolean =
        (this as? TextView)?.text == text || (this as? ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).findText(text) } } == true

    /** Opens the class information; nothing in the code opens it yet, so this goes to its destination. */
    private fun MainActivity.openClassInfo() = apply {
        (supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment).navController
            .navigate(R.id.classInfoFragment)
        await { screen() is ClassInfoFragment }
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun classInfoShowsTheSelectedClassAndItsTeachers() {
        listOf("student1-0", "student1-1").forEach { rooms.teachers[it] = listOf("Ms Lee", "Mr Roe") }
        val activity = signedIn().openClassInfo()
        await { activity.text(R.id.classInfoTeacherListText).text.isNotEmpty() }
        assertEquals("Math", activity.text(R.id.classInfoName).text.toString())
        assertEquals("Ms Lee, Mr Roe", activity.text(R.id.classInfoTeacherListText).text.toString())
        assertEquals(View.GONE to 1, activity.findViewById<View>(R.id.classInfoLogo).visibility to activity.text(R.id.classInfoTeacherListText).maxLines)
    }

    @Test
    fun onANonEnglishLocaleTheTeacherTextTakesTwoLinesAndTheLogoShows() {
        standIn.preferredLanguages["student@school.example"] = "es"
        val activity = signedIn().openClassInfo()
        assertEquals(View.VISIBLE to 2, activity.findViewById<View>(R.id.classInfoLogo).visibility to activity.text(R.id.classInfoTeacherListText).maxLines)
    }
}
