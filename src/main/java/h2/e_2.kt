package h2

class e_2(
    val z: f_2,
    val A: Throwable
) : RuntimeException(A) {
    /**
     * Overriding cause keeps the wrapped throwable reported as the cause, the same one passed to
     * the superclass.
     */
    override val cause: Throwable
        get() = A
}
