package behaviorpages

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * A tab of the behaviour screen: its title and its page.
 */
data class PageItem(@StringRes val titleStringId: Int, val fragment: Fragment)
