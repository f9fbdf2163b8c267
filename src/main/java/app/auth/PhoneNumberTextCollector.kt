/*
 * Fills the login fragment's social login text with a string resource formatted from the end of a
 * given text.
 */
package app.auth

import com.branelor.auth.R
import com.branelor.auth.login.ui.LoginFragment

/**
 * 4.coerceAtMost(length) binds before the minus, so this takes the last four characters, or all of
 * a shorter text; "abcd12345" gives "2345". A null text or binding changes nothing.
 */
suspend fun LoginFragment.setSocialText(text: String?) {
    text?.let { login ->
        val year = login.substring( login.length - 4.coerceAtMost(login.length) )
        binding?.let { b ->
            b.socialLoginText.text = getString(R.string.social_login_description, year)
        }
    }
}
