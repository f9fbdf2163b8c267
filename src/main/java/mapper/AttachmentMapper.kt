package mapper

import android.os.Bundle
import app.language.viewmodel.NavSection
import app.language.viewmodel.TermsState
import rooms.Selection

/**
 * Maps a picked [Selection] to the section the main screen navigates to.
 */
object AttachmentMapper {

    /**
     * The section [selection] opens, null when it names none. The section's screen opens with
     * [savedState] as its arguments (the activity passes them when it navigates), so nothing of
     * it is copied here.
     */
    @JvmStatic
    fun mapSection(selection: Selection, @Suppress("UNUSED_PARAMETER") savedState: Bundle): NavSection? {
        val tab = selection.section ?: return null
        // loginFirst forces the LOGIN terms state; otherwise the state comes from the tab.
        return NavSection(tab, if (selection.loginFirst) TermsState.LOGIN else TermsState.of(tab))
    }
}
