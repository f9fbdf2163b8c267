package app.language.viewmodel

import dashboard.DashboardTab

/**
 * A section of the app to navigate to; [section] names its destination.
 */
data class NavSection(
    val section: DashboardTab?,
    /** The step the section's navigation leads to: the login, or the section's own tab. */
    val termsState: TermsState = TermsState.of(section ?: DashboardTab.HOME),
) {
    /** The tab whose destination the section opens; the home tab when it names none. */
    val destination: DashboardTab get() = section ?: DashboardTab.HOME

    /** The tab the section belongs to, as the activity's helpers name it. */
    val tab get() = destination
}

/** The sections the app navigates to are the main screen's tabs. */
typealias AppSection = DashboardTab
