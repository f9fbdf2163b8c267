package tracking

/**
 * The app's analytics, under the name the DI code uses.
 */
typealias Analytics = analytics.Analytics
