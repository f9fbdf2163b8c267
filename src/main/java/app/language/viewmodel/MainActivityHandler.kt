/*
 * One function object serves as several MainActivity callbacks, and the constructor value f picks
 * the branch that invoke runs. Each branch casts the untyped value to the type it expects, so a
 * handler built with a given f must only receive that type, or the cast throws ClassCastException.
 * Branches 5 and 6 both pass a Locale to the view model as LocaleChanged. Branch 8 and every
 * unlisted f treat the value as navigation options and call configureNavOptions, which reads f
 * again to choose how far to pop.
 */
package app.language.viewmodel

import android.view.View
import androidx.navigation.NavOptionsBuilder
import app.badge.SchoolBadge
import common.ResourceBoolean
import app.ui.applyColor
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import java.util.Locale

/**
 * Callbacks used by [MainActivity]; [f] selects the branch.
 */
internal class MainActivityHandler(
    private val activity: MainActivity,
    val f: Int
) : (Any?) -> Unit {

    fun configureNavOptions(options: NavOptionsBuilder) {
        when (f) {
            8 -> {
                // With f 8, this pops up to and including the current destination, so the new
                // destination replaces it; the !! throws if there is no current destination.
                options.popUpTo(activity.navController.currentDestination?.id!!) {
                    inclusive = true
                }
            }
            else -> {
                // Any other f pops the whole graph inclusively, which clears the back stack.
                options.popUpTo(activity.navController.graph.id) { inclusive = true }
            }
        }
    }

    fun applyLocale(locale: Locale) {
        activity.mainViewModel().onAction(
            LocaleChanged(locale = locale)
        )
    }

    override fun invoke(value: Any?) {
        when (f) {
            0 -> {
                val isTrial = value as Boolean
                if (isTrial) {
                    // Posting queues finish on the overlay's message queue, so it runs after the
                    // visibility changes below.
                    activity.binding().overlayView.post {
                        activity.finish()
                    }
                    activity.binding().overlayView.visibility = View.VISIBLE
                    activity.binding().overlayBackground.visibility = View.VISIBLE
                } else {
                    activity.binding().overlayView.visibility = View.GONE
                    activity.binding().overlayBackground.visibility = View.GONE
                }
            }

            1 -> {
                val color = value as Int
                activity.binding().root.applyColor(
                    color,
                    forceDarkContent = true
                )
            }

            2 -> {
                SchoolsMenuBottomSheetDialog.showAll(
                    fm = activity.supportFragmentManager
                )
            }

            3 -> {
                // A null result leaves navigation unchanged; true opens the detailed notification
                // destination and false pops the back stack.
                val shouldOpenSimpleDetail = (value as ResourceBoolean<Boolean>).consume()
                if (shouldOpenSimpleDetail != null) {
                    if (shouldOpenSimpleDetail) {
                        activity.navController.navigate(com.branelor.app.R.id.detailed_notification_drop)
                    } else {
                        activity.navController.popBackStack()
                    }
                }
            }

            4 -> {
                val isRoomsView = value as Boolean
                activity.mainViewModel().setRoomsView(isRoomsView)
            }

            5 -> {
                applyLocale(value as Locale)
            }

            6 -> {
                applyLocale(value as Locale)
            }

            7 -> {
                val badge = value as SchoolBadge
                activity.binding().roomsMenuBadgeView.setBadgeCount(badge.count)
            }

            8 -> {
                configureNavOptions(
                    value as NavOptionsBuilder
                )
            }

            else -> {
                configureNavOptions(
                    value as NavOptionsBuilder
                )
            }
        }
    }
}
