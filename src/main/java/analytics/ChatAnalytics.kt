package analytics

/**
 * Reports what the user does in chat.
 */
interface ChatAnalytics
