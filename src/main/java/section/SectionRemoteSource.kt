package section

/**
 * Loads the content of a class section from the backend.
 */
interface SectionRemoteSource
