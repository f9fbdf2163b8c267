package app.language.viewmodel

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
