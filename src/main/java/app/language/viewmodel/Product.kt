package app.language.viewmodel

import dashboard.DashboardTab

/**
 * What the main screen shows: the classes or the rooms.
 */
sealed interface Product

/** The classes view. */
object ClassesTab : Product

/** The rooms view. */
object RoomsTab : Product

/** The rooms view, as the activity's helpers name it. */
typealias RoomsSection = RoomsTab

/** The rooms' tab of the main screen. */
val RoomsTab.ROOMS get() = DashboardTab.ROOMS
