package streamfilters

/**
 * The pages of the class stream.
 */
interface StreamPagesRepository
