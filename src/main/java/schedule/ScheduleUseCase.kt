package schedule

/**
 * Loads the schedule of a school section.
 */
interface ScheduleUseCase
