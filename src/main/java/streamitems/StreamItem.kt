package streamitems

/**
 * A classwork item of the stream with its assignment, which the stream opens by [assignmentId].
 */
data class StreamItem(val assignmentId: String, val assignment: Assignment) {
    /**
     * Data classes, so items with an equal id and status compare equal.
     */
    data class Assignment(val status: Status)

    /** The first three are still to be submitted; VIEW is read-only. */
    enum class Status { ASSIGNED, DRAFT, RETURNED, VIEW }
}
