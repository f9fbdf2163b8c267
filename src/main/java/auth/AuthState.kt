package auth

import java.util.Locale

/**
 * The signed-in user's session as the server describes it: role ("student", "guardian", "staff"),
 * the app mode the account belongs to, whether setup or terms are still pending, and the user's
 * locale.
 */
data class AuthState(
    val role: String = "",
    val appMode: Int = 0,
    val needsSetup: Boolean = false,
    val locale: Locale = Locale.getDefault()
) {
    /**
     * Exact, case-sensitive match, so an empty or unknown role makes every role check here false.
     */
    fun isGuardian(): Boolean = role == "guardian"

    /** Teachers' notes about a student are shown to the student's guardians. */
    fun canViewNotes(): Boolean = isGuardian()
    /** Staff manage the posts they see. */
    fun isActive(): Boolean = role == "staff"
}
