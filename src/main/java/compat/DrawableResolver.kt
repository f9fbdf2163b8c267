package compat

/** The app's drawable lookup, as the attachment list names it. */
typealias DrawableResolver = drawables.DrawableLoader
