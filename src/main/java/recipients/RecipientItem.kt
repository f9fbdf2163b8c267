package recipients

/** An entry of a recipient list; [key] tells entries apart. */
interface RecipientItem {
    /**
     * Must be unique within a list, since it tells entries apart.
     */
    fun key(): String
}
