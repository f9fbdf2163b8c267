package app.language.viewmodel

import androidx.annotation.IdRes
import com.branelor.app.R
import dashboard.DashboardTab

/**
 * The step a pending section leads to, by the destination it opens ([route]): the login, or the
 * section's tab once signed in.
 */
enum class TermsState(@IdRes val route: Int) {
    /**
     * of never returns LOGIN, so callers must pick it themselves.
     */
    LOGIN(R.id.loginFragment),
    HOME(R.id.timelineFragment),
    ROOMS(R.id.rooms_destination),
    ;

    companion object {
        /** The step that opens [tab]. */
        fun of(tab: DashboardTab): TermsState = when (tab) {
            // The when is exhaustive over DashboardTab with no else. A new tab fails to compile
            // until it is mapped here.
            DashboardTab.HOME -> HOME
            DashboardTab.ROOMS -> ROOMS
        }
    }
}
