package app.chat.ui

/** What a tap on an audio bubble's play toggle does: nothing yet, play it, or pause it. */
enum class AudioPlaybackState {
    /**
     * The starting state, before the bubble has been tapped.
     */
    INITIAL_AUDIO,
    PLAY_AUDIO,
    PAUSE_AUDIO
}
