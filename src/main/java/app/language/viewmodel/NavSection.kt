package app.language.viewmodel

import dashboard.DashboardTab

/**
 * A section of the app to navigate to; [section] names its destination.
 */
data class NavSection(
    val section: DashboardTab?,
)
