package app.chat.ui

/** Whether the thread screen composes a new thread or shows one that exists. */
enum class ThreadType { NewThread, ExistingThread }
