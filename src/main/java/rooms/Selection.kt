package rooms

import dashboard.DashboardTab

/**
 * A section of the app picked to be opened: its tab [section] (none: nothing to open), and whether
 * it is reached through the login first ([loginFirst]).
 */
data class Selection(
    val section: DashboardTab?,
    val loginFirst: Boolean = false,
)
