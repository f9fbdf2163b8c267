package calendar

/** The calendar's remote events source (MultiModeDelegate's mode 10 target). */
interface CalendarDataSource
