package callbacks

/** Something the attachment options sheet calls back when it is done. */
fun interface Callback {
    /**
     * Called once the sheet has finished its work.
     */
    fun onDone()
}
