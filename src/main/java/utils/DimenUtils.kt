package utils

/** The app's view helpers (sizes, keyboard, installed apps), under the name the link handler uses. */
typealias DimenUtils = common.DimenUtils
