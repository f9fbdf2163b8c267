package utils

/** The app's view helpers (sizes, keyboard, installed apps, downloads), under the name the link handler and the attachment lists use. */
typealias DimenUtils = common.DimenUtils
