/*
 * Chat action subtype that carries a single message id string.
 */
package app.chat.ui

class MessageIdAction(val messageId: String) : ChatAction()
