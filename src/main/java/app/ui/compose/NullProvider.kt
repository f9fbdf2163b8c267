/*
 * A shared zero-argument function that always returns null, usable as a default factory.
 */
package app.ui.compose

object NullProvider : () -> Nothing? {
    override fun invoke(): Nothing? = null
}
