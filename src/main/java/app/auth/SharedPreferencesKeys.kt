package app.auth

/**
 * Keys of the values the sign-in screens keep in the preferences.
 */
object SharedPreferencesKeys {
    /**
     * Renaming this loses sessions already stored under the old key.
     */
    const val SESSION = "SESSION"
}
