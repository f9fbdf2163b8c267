package app.notifications.preferences

import android.widget.TextView
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.SettingsFragment

/**
 * Names the help row after the page it opens (see OpenSupportPageCoroutine): the setup guide while
 * guided setup is on for a single school, else the contact page.
 */
suspend fun OnGuidedSetupChangedCoroutine(fragment: SettingsFragment, enabled: Boolean) {
    // Reads multiSchool's current value only. A later change in the school count does not rerun
    // this.
    val guide = enabled && !fragment.viewModel.multiSchool.value
    (fragment.binding.contactUsItem as TextView).setText(if (guide) R.string.setup_guide else R.string.contact_us)
}
