/*
 * A Function0 that does nothing, with two shared instances for callers that need an empty
 * callback.
 */
package app.auth

class UnitLambda : Function0<Unit> {

    override fun invoke() {
        // No-op callback.
    }

    companion object {
        val unitLambdaFirst = UnitLambda()
        val unitLambdaSecond = UnitLambda()
    }

}
