/*
 * Inflates the login screens' binding classes under Robolectric and checks the views they expose,
 * then types into and deletes from the code-entry view's digit fields. The inflater is themed with
 * the MaterialComponents light theme, which is looked up by name in the application's package.
 * Each test inflates its own LoginBinding, so no field text carries over from one test to the
 * next.
 */
package bindings

import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.branelor.auth.databinding.FragmentStaffUserDialogBinding
import com.branelor.auth.databinding.SignInPhoneFragmentBinding
import com.branelor.auth.databinding.UserPasswordFragmentBinding
import databinding.ItemCountryCodeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoginBindingsTest {

    private val application = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(
            application,
            application.resources.getIdentifier("Theme.MaterialComponents.Light.NoActionBar", "style", application.packageName)
        )
    )

    /** Every view the login screen's code reaches is found in its layout. */
    @Test
    fun loginLayoutsInflateWithEveryBoundView() {
        val login = LoginBinding.inflate(inflater)
        // These bindings are inflated only to prove their layouts inflate; an exception here fails
        // the test.
        UserPasswordFragmentBinding.inflate(inflater)
        SignInPhoneFragmentBinding.inflate(inflater)
        FragmentStaffUserDialogBinding.inflate(inflater)
        ItemCountryCodeBinding.inflate(inflater)

        // The social-login web view starts hidden, and the code entry has six digit fields.
        assertEquals(View.GONE, login.wvSocialLogin.visibility)
        assertEquals(6, login.otpView.editTexts.size)
    }

    /** The code entry reads the digits typed, in order. */
    @Test
    fun otpViewJoinsItsDigits() {
        val otpView = LoginBinding.inflate(inflater).otpView
        var reported = ""
        // The callback keeps only the latest text it reports.
        otpView.setOnTextChanged { reported = it }

        "123456".forEachIndexed { index, digit -> otpView.editTexts[index].setText(digit.toString()) }

        // otpText joins the fields in index order, so "123456" typed one digit per field reads
        // back unchanged.
        assertEquals("123456", otpView.otpText)
        assertEquals("123456", reported)
    }

    /** One backspace in a filled field clears that field's digit only. */
    @Test
    fun oneBackspaceClearsOnlyTheFieldsOwnDigit() {
        val otpView = LoginBinding.inflate(inflater).otpView
        "12".forEachIndexed { index, digit -> otpView.editTexts[index].setText(digit.toString()) }
        // The cursor is placed after the second field's digit, so the backspace has a character to
        // remove.
        val second = otpView.editTexts[1].apply { setSelection(1) }

        // Both the down and the up event are dispatched, as a real key press sends them.
        second.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        second.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))

        // Only the first field's "1" remains.
        assertEquals("1", otpView.otpText)
    }
}
