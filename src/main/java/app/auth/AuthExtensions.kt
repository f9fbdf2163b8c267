package app.auth

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * Null counts as false.
 */
fun Boolean?.isTrue(): Boolean = this == true

/**
 * Gives the same answer as isTrue.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * False for null, empty and whitespace-only strings.
 */
fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/**
 * A failed result, or one holding an empty list.
 */
fun <T> Result<T>.isEmptyResult(): Boolean =
    isFailure || (getOrNull() as? Collection<*>)?.isEmpty() == true

/**
 * The result's value; throws the failure of a failed result.
 */
val <T> Result<T>.value: T
    get() = getOrThrow()

/**
 * The named query parameter of this URL, or null when the URL or the parameter is missing.
 */
fun String?.getQueryParameter(name: String): String? =
    this?.let { Uri.parse(it).getQueryParameter(name) }

/**
 * Navigates along [directions] only when the current destination has that action, so a second
 * navigation from a screen already left does nothing.
 */
fun NavController.navigateSafely(directions: NavDirections) {
    // navigate throws when the action is not reachable from the current destination; this check
    // returns quietly instead.
    if (currentDestination?.getAction(directions.actionId) != null) navigate(directions)
}
