package model

/** The sections of a school that the app opens. */
typealias Section = app.navigation.NavSection
