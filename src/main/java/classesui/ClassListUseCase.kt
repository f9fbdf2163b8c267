package classesui

/**
 * Loads the classes of a school section.
 */
interface ClassListUseCase
