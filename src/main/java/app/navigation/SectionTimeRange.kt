package app.navigation

/**
 * The section (class feature) the user has selected in the rooms.
 */
class SectionTimeRange
