package callbacks

/**
 * Told when a row's expandable text was laid out, per [kind] (17 an announcement row, 18 a
 * classwork row); the rows need nothing more then.
 */
class HolderCallback(val kind: Int, val target: Any) : () -> Unit {
    /**
     * Deliberately does nothing for either kind.
     */
    override fun invoke() = Unit
}
