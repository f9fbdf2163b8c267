/*
 * A file-private singleton no-argument function whose invoke does nothing.
 */
package app.chat.ui

private object EmptyUnitLambda : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {}
}
