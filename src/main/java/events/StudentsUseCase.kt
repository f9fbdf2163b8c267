package events

/**
 * The students the signed-in user may see.
 */
interface StudentsUseCase
