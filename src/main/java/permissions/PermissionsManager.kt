package permissions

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
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>().first()
        ActivityCompat.requestPermissions(activity, arrayOf(permission), 0)
    }
}
