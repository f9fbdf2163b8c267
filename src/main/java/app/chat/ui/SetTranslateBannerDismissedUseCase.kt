package app.chat.ui

/**
 * Remembers that the user dismissed a thread's translate banner.
 */
class SetTranslateBannerDismissedUseCase
