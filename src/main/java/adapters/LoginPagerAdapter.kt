/*
 * Supplies the login pages to a ViewPager2. The count is fixed at 2, and each position gets a new
 * fragment: position 0 the email and password form, any other position the phone form.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

/**
 * The login screen's two sign-in pages: tab 0 email and password, tab 1 phone number.
 */
class LoginPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) LoginUserPasswordFragment() else LoginPhoneFragment()
}
