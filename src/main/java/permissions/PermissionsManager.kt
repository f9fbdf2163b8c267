package permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Runtime permissions of the app.
 */
class PermissionsManager @Inject constructor() {

    /** True when [permission] is granted to the app. */
    fun check(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks the user for [permission] unless it is granted; [context] is a screen's context. */
    fun requestPermission(context: Context, permission: String) {
        if (check(context, permission)) return
        // Unwraps ContextWrapper layers down to an Activity; throws NoSuchElementException when
        // none is found, as with the application context.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>().first()
        // Request code 0; the answer arrives in the activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
    }

    /**
     * Asks for [permission] through the screen's launcher. After a denial [onDenied] explains why
     * first; while it is granted yet not in effect (notifications turned off) [onBlocked] sends the
     * user to the settings.
     */
    fun request(fragment: Fragment, permission: String, onDenied: (Any?) -> Unit, mode: PermissionMode, onBlocked: (Any?) -> Unit) {
        when {
            // Checked first: a granted permission never reaches the rationale or the launcher, and
            // onBlocked handles it.
            check(fragment.requireContext(), permission) -> onBlocked(permission)
            // Otherwise the fragment must implement PermissionRequester, or the cast throws.
            mode == PermissionMode.DEFAULT && fragment.shouldShowRequestPermissionRationale(permission) -> onDenied(permission)
            else -> (fragment as PermissionRequester).requestPermissionLauncher.launch(permission)
        }
    }
}

/**
 * A screen that asks for permissions through its own launcher.
 */
interface PermissionRequester {
    val requestPermissionLauncher: ActivityResultLauncher<String>
}
