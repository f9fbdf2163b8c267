package com.branelor.media.settings.ui

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.core.ui.InstructionDialog
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import selection.SchoolGroup

@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppRun() {

    /** Signs in and opens the settings from the top bar's organization (the Navigate effect). */
    fun openSettings(seen: Boolean = true, loaded: Boolean = true): MainActivity = start().apply {
        // commit writes synchronously, so both flags are stored before the sign-in that follows;
        // seen=false leaves the settings guide unconfirmed, so its InstructionDialog shows.
        preferences.edit().putBoolean("key_language_preference", true).putBoolean("configure_settings_seen", seen).commit()
        signIn("student@school.example")
        // The organization alias view lives on the streams screen, so the long click waits until
        // that screen is up; idle then runs the queued navigation.
        await { screen() is StreamsFragment }
        findViewById<View>(R.id.organizationAliasView).performLongClick()
        idle()
        // With loaded=false, the wait ends as soon as SettingsFragment is the screen; the
        // failing-load test needs this because tvDefaultSchool never reaches North High there.
        await { screen() is SettingsFragment && (!loaded || text(R.id.tvDefaultSchool) == "North High") }
    }

    fun MainActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The open selection sheet: picks the entry named [name] and saves. */
    fun MainActivity.pick(name: String) {
        // The sheet is taken as the last fragment of the settings' parent manager, so it must be
        // the newest one added; check fails the test if it is anything else.
        val sheet = settings().parentFragmentManager.fragments.last()
        check(sheet is SelectionBottomSheetDialog<*>)
        val list = sheet.binding.list
        // measure(0, 0) passes unspecified specs, and layout in a 1000x2000 box creates the rows;
        // first then throws NoSuchElementException if no laid-out row has the given text.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == name }.performClick()
        idle()
        // The choice is saved only through the footer's accept button; footerBinding!! fails if
        // the sheet has no footer.
        sheet.footerBinding!!.acceptButton.performClick()
        idle()
    }

    fun MainActivity.settings(): SettingsFragment = screen() as SettingsFragment

    @Test
    fun theSettingsShowTheUserTheVersionAndTheSchools() {
        val activity = openSettings()

        assertEquals("student1", activity.text(R.id.tvUserName))
        assertEquals("1.0", activity.text(R.id.tvVersion))
        // The count starts at one school; the save test later brings it to two.
        assertEquals("1 school selected", activity.text(R.id.tvOrganizationsCount))
        assertEquals(standIn.url() + "logos/1.png", activity.settings().viewModel.organizationLogo.value)
    }

    @Test
    fun settingsThatCannotBeLoadedShowAnError() {
        standIn.settings.failPreferences = true
        val activity = openSettings(loaded = false)

        // The message is searched for in every TextView under the decor view, so the test does not
        // depend on which view shows it.
        await { activity.window.decorView.texts().contains("Could not load your settings.") }
    }

    /**
     * Returns a TextView's own text, or recursively the texts of a ViewGroup's children in child
     * order; any other view gives an empty list, and hidden views are not skipped.
     */
    fun View.texts(): List<String> = (this as? TextView)?.let { listOf(it.text.toString()) }
        ?: (this as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } }.orEmpty()

    @Test
    fun aRegisteredDeviceHasItsIdAndItsNotificationsOn() {
        preferences.edit().putString("device_uuid", "phone-1").commit()
        standIn.settings.devices["phone-1"] = mutableSetOf()
        val viewModel = openSettings().settings().viewModel

        // An empty forever-observer keeps the LiveData active, so its value is computed and kept
        // current while await polls it.
        viewModel.notificationsEnabled.observeForever {}
        await { viewModel.notificationsEnabled.value == true && viewModel.deviceIdFlow.value == 1L }
    }

    @Test
    fun withGuidedSetupASingleSchoolsHelpRowOpensTheGuide() {
        // Removing school 2 leaves a single school, the case this test covers.
        standIn.settings.schools.remove(2L)
        val activity = openSettings()

        // Guided setup is switched on directly in the view model; the help row's label then
        // changes.
        activity.settings().viewModel.enableGuidedSetup.value = true
        await { activity.text(R.id.contactUsItem) == "Setup guide" }
        activity.click(R.id.contactUsItem)

        await { activity.screen() is WebViewFragment }
        // The WebView is expected as the second child of the fragment's root ViewGroup; the cast
        // fails if the layout orders it otherwise.
        val webView = (activity.screen()!!.view as android.view.ViewGroup).getChildAt(1) as WebView
        // Only the prefix is checked, so the rest of the guide URL may vary.
        assert(shadowOf(webView).lastLoadedUrl.startsWith("https://support.example/kb/guide/en/"))
    }

    @Test
    fun theGroupsShowUnderTheirSchoolsAndFollowTheOrganizationsPicked() {
        val activity = openSettings()
        val viewModel = activity.settings().viewModel
        viewModel.schoolGroups.observeForever {}
        // The list mixes schools and groups, each read through SchoolGroup.name, in order: a
        // school followed by its groups.
        val groups = { viewModel.schoolGroups.value.orEmpty().map { (it as SchoolGroup).name } }
        await { groups() == listOf("North High", "Sports", "Music") }

        activity.click(R.id.cvMyOrganizations)
        activity.pick("South Middle")

        // Adding South Middle appends that school and its Parents group after North High's groups.
        await { groups() == listOf("North High", "Sports", "Music", "South Middle", "Parents") }
    }

    @Test
    fun theInstructionsShowUntilTheyAreConfirmed() {
        val activity = openSettings(seen = false)
        // The dialog is looked up by its tag; the cast throws if it is not there.
        val dialog = activity.settings().parentFragmentManager.findFragmentByTag("InstructionDialog") as InstructionDialog

        // The confirm callback is called directly rather than through a button; !! fails if no
        // callback was set.
        dialog.onPositiveButtonClick!!()

        assert(preferences.getBoolean("configure_settings_seen", false))
    }

    @Test
    fun theDefaultSchoolAndTheOrganizationsPickedAreSaved() {
        val activity = openSettings()

        activity.click(R.id.cvDefaultSchool)
        activity.pick("South Middle")
        // The second sheet is opened only after the first choice shows, so the default-school save
        // has ended first.
        await { activity.text(R.id.tvDefaultSchool) == "South Middle" }
        activity.click(R.id.cvMyOrganizations)
        activity.pick("South Middle")

        await { activity.text(R.id.tvOrganizationsCount) == "2 schools selected" }
        // 2 is South Middle's id; the organizations now hold both schools, 1 and 2.
        assertEquals(2L, standIn.settings.defaultSchools["student@school.example"])
        assertEquals(setOf(1L, 2L), standIn.settings.organizations["student@school.example"])
    }

    @Test
    fun theSchoolsSheetSearchShowsTheSchoolsWhoseNameHasIt() {
        val activity = openSettings()
        activity.click(R.id.cvMyOrganizations)
        val sheet = activity.settings().parentFragmentManager.fragments.last() as SelectionBottomSheetDialog<*>
        assertEquals(View.VISIBLE, sheet.binding.searchEditText.visibility)

        // A lower-case query with spaces around it must still match "South Middle", so the filter
        // has to trim the query and ignore case.
        sheet.binding.searchEditText.setText(" south ")

        val list = sheet.binding.list
        // No idle runs between setText and the layout, so the filtered rows must be present at
        // once.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("South Middle"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun thePickedLanguageIsAppliedAndSaved() {
        val activity = openSettings()

        activity.click(R.id.languageItem)
        // Languages are listed by display name; this entry is saved as the tag es-ES.
        activity.pick("español (España)")

        await { standIn.preferredLanguages["student@school.example"] == "es-ES" }
        // Besides the backend, the choice is applied app-wide as AppCompatDelegate's application
        // locales.
        assertEquals("es-ES", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }

    @Test
    fun contactUsOpensTheHelpPageInTheUsersLanguage() {
        val activity = openSettings()

        activity.click(R.id.contactUsItem)

        await { activity.screen() is WebViewFragment }
        val webView = (activity.screen()!!.view as android.view.ViewGroup).getChildAt(1) as WebView
        // The help URL ends with the user's language, en here.
        assertEquals("https://support.example/kb/en", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun signingOutEndsTheSessionAndShowsTheLoginScreen() {
        val activity = openSettings()

        activity.click(R.id.signOutButton)

        await { activity.screen() is LoginFragment }
        assertFalse(app.authRepositoryProvider.get().events.value)
        // After the login screen shows, the repository's events flag must be false and its refresh
        // token cleared.
        assertNull(app.authRepositoryProvider.get().refreshToken)
    }

    /** The rows a list shows, laid out. */
    fun MainActivity.rows(id: Int): List<CheckedTextView> {
        val list = findViewById<RecyclerView>(id)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // executePendingBindings applies any queued data-binding changes, so the checked state and
        // text are current when read.
        return (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
            .onEach { DataBindingUtil.getBinding<ViewDataBinding>(it)?.executePendingBindings() }
    }

    @Test
    fun theUsersTimeZoneIsPreselectedAndATapSavesAnother() {
        val activity = openSettings()

        activity.click(R.id.timezoneItem)
        await { activity.screen() is TimezoneListFragment && activity.rows(R.id.rvTimezones).size == 3 }
        // single throws unless exactly one row is checked.
        assert(activity.rows(R.id.rvTimezones).single { it.isChecked }.text.startsWith("Eastern Standard Time (UTC-05:00)"))
        activity.rows(R.id.rvTimezones).first { it.text.startsWith("Central European") }.performClick()

        // Tapping a zone both saves it to the backend and returns to the settings; the
        // repository's timeZone follows as well.
        await { standIn.settings.timeZones["student@school.example"] == "Europe/Madrid" }
        await { activity.screen() is SettingsFragment }
        assertEquals("Europe/Madrid", app.authRepositoryProvider.get().timeZone.value)
    }

    @Test
    fun theSearchShowsTheZonesWhoseNameHasIt() {
        val activity = openSettings()
        activity.click(R.id.timezoneItem)
        await { activity.screen() is TimezoneListFragment && activity.rows(R.id.rvTimezones).size == 3 }

        // As with the schools sheet, the spaces and case of the query must not matter.
        activity.type(R.id.etSearch, " universal ")

        await { activity.rows(R.id.rvTimezones).map { it.text.toString() } == listOf("Coordinated Universal Time (UTC+00:00)") }
    }

    @Test
    fun theTermsShowCleanedAndBackLeavesThem() {
        val activity = openSettings()

        activity.click(R.id.termsOfUseItem)

        await {
            // The terms are loaded into the WebView as Base64 data, so the last loaded data is
            // decoded with flag 0, Base64.DEFAULT.
            val shown = (activity.screen() as? ConsultTermsOfUseFragment)?.binding?.webView
                ?.let { shadowOf(it).lastLoadData?.data }?.let { String(Base64.decode(it, 0)) }.orEmpty()
            // The terms' text must survive, while the two style fragments checked for must have
            // been removed from the page.
            shown.contains("Be kind to your classmates.") && !shown.contains("color: red") && !shown.contains("c20")
        }
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.screen() is SettingsFragment }
    }

    /** The notification settings, opened from the settings, once their groups show. */
    fun MainActivity.openNotifications(): List<SwitchMaterial> {
        // Waits until the repository holds notification preferences, so the notifications screen
        // opens with its groups in place.
        await { app.authRepositoryProvider.get().notificationPreferences.value.isNotEmpty() }
        click(R.id.notificationsItem)
        // The screen is ready once its group list shows two switches.
        await { screen() is NotificationsSettingsFragment && switches().size == 2 }
        return switches()
    }

    fun MainActivity.switches(): List<SwitchMaterial> {
        val list = findViewById<RecyclerView>(R.id.rvGroups)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) as SwitchMaterial }
    }

    @Test
    fun aGroupSwitchedOnIsSubscribedOnceTheUnknownDeviceIsRegistered() {
        val activity = openSettings()

        // No device_uuid is stored in this test, so saving has to register a new device first.
        activity.openNotifications().first { it.text == "Music" }.performClick()
        activity.click(R.id.saveButton)

        await { standIn.settings.devices.values.singleOrNull() == setOf(11L) }
    }

    /** The notification settings find the default school once the schools load, after its id. */
    @Test
    fun theNotificationSettingsFindTheDefaultSchoolOnceTheSchoolsLoad() {
        val activity = openSettings()
        activity.openNotifications()
        val viewModel = (activity.screen() as NotificationsSettingsFragment).viewModel

        // Kept active with an empty observer so that value is computed; it holds a school, read
        // through its name.
        viewModel.defaultSchoolId.observeForever {}

        await { viewModel.defaultSchoolId.value?.name == "North High" }
    }

    @Test
    fun whileNotificationsAreOffTheCardAsksForThemAndExplainsAfterADenial() {
        // With notifications disabled at the NotificationManager shadow, the missing-notifications
        // card is shown.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = openSettings()
        activity.openNotifications()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cvMissingNotifications).visibility)

        activity.click(R.id.enableNotificationsButton)
        // The first tap asks for POST_NOTIFICATIONS directly.
        assertEquals(POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // Setting the rationale flag to true acts like an earlier denial, so the second tap shows
        // the PermissionDialog instead of asking again.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true)
        activity.click(R.id.enableNotificationsButton)

        assertNotNull(activity.screen()!!.parentFragmentManager.findFragmentByTag("PermissionDialog"))
    }

    @Test
    fun theEmailSwitchesShowAndSaveTheUsersPreferences() {
        val activity = openSettings()
        activity.openNotifications()
        val announcements = activity.findViewById<SwitchMaterial>(R.id.announcementsEmailSwitch)
        val chat = activity.findViewById<SwitchMaterial>(R.id.chatEmailSwitch)
        assert(chat.isChecked && !announcements.isChecked)

        announcements.performClick()
        chat.performClick()

        // Both taps are saved as one map from service name to on/off, so each switch must send its
        // own service key.
        await { standIn.settings.emailPreferences["student@school.example"] == mapOf("rooms-announcements" to true, "rooms-chat" to false) }
        // The repository's cached preferences are updated too, not only the backend's.
        assert(app.authRepositoryProvider.get().notificationPreferences.value.single { it.service == "rooms-announcements" }.enabled)
    }
}
