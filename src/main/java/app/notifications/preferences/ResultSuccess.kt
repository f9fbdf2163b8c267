package app.notifications.preferences

/** A successful call, as the settings helpers name it. */
typealias ResultSuccess<T> = result.ResultSuccess<T>
