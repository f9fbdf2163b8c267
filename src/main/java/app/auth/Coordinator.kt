package app.auth

/**
 * Keeps, while the app runs, that the signed-in user signed the terms of use.
 */
class Coordinator private constructor() {

    /**
     * Only cacheTermsSigning changes it, and only to true.
     */
    var termsSigned = false
        private set

    fun cacheTermsSigning() {
        termsSigned = true
    }

    companion object {
        val shared = Coordinator()
    }
}
