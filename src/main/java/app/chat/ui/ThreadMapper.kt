package app.chat.ui

import javax.inject.Inject

/**
 * Maps the chat threads of the server to stored threads.
 */
class ThreadMapper @Inject constructor()
