/*
 * Builds the navigation directions leading out of the terms-of-use screen; moveToSchools carries
 * only its action id and no arguments.
 */
package app.auth

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.auth.R

class TermsOfUseFragmentDirections private constructor() {
    companion object {
        fun moveToSchools(): NavDirections = ActionOnlyNavDirections(R.id.moveToSchools)
    }
}
