package chat

/** Where the thread screen stands: composing a new thread, or loading an existing one. */
sealed class ThreadState {
    /**
     * An object, so every use shares the one instance.
     */
    object NewThread : ThreadState()
    object LoadingThread : ThreadState()
}
