package app.auth

import com.branelor.auth.login.ui.adapters.CountryCode
import java.util.Locale

// Callbacks that do nothing beyond checking the type of their argument.
internal class ArgCheckLambda(private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            // A wrong type throws ClassCastException; nothing else happens.
            0 -> p1 as CountryCode
            else -> p1 as Locale
        }
    }

    companion object {
        val DEFAULT = app.auth.ArgCheckLambda(0)
        val LOCALE_CHECK: ArgCheckLambda

        init {
            // This instance is discarded. Every kind other than 0, including 2, checks for Locale.
            ArgCheckLambda(1)
            LOCALE_CHECK = ArgCheckLambda(2)
        }
    }
}
