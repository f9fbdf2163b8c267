package app.chat.ui

/** Told how many bytes of a file have been written, of [total] (-1 when unknown). */
fun interface ProgressListener {
    /**
     * With total at -1, no fraction of written over total can be shown.
     */
    fun onProgress(written: Long, total: Long)
}
