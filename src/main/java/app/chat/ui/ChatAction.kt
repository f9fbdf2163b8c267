package app.chat.ui

/**
 * What the user does on the thread screen; MessagesThreadViewModel.onAction handles it.
 */
abstract class ChatAction
