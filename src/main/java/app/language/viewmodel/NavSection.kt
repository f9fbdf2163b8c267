package app.language.viewmodel

import dashboard.DashboardTab

/**
 * A section of the app to navigate to; [section] names its destination.
 */
data class NavSection(
    val section: DashboardTab?,
) {
    /** The tab whose destination the section opens; the home tab when it names none. */
    val destination: DashboardTab get() = section ?: DashboardTab.HOME
}

/** The sections the app navigates to are the main screen's tabs. */
typealias AppSection = DashboardTab
