package calendar

/**
 * The calendar events stored on the device.
 */
interface EventsLocalSource
