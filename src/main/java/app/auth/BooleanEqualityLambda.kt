package app.auth

// Compares two Boolean values; shared as a single instance.
internal class BooleanEqualityLambda : (Boolean, Boolean) -> Boolean {
    /**
     * Plain equality: true when both values are true or both are false.
     */
    override fun invoke(p1: Boolean, p2: Boolean): Boolean = p1 == p2

    companion object {
        val BOOLEAN_EQUALS = app.auth.BooleanEqualityLambda()
    }
}
