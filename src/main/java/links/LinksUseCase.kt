package links

/**
 * Loads the links of a school.
 */
interface LinksUseCase
