package classmenu

/**
 * The rooms menu's view model, under the name the DI code uses.
 */
typealias ClassSectionMenuViewModel = app.pririlor.ui.RoomsMenuViewModel
