package directoryui

/**
 * The staff directory's view model, under the name the DI code uses.
 */
typealias DirectoryViewModel = staffui.StaffViewModel
