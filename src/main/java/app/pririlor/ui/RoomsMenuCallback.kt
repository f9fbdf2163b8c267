/*
 * Acts as one callback type for three roles chosen by featureId: recording a class selection,
 * forwarding a feature click, or configuring navigation options. Each branch casts its argument,
 * so a mismatched item throws ClassCastException.
 */
package app.pririlor.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.launch
import menu.MenuOption
import model.ClassItem

class RoomsMenuCallback(private val fragment: RoomsMenuFragment, private val featureId: Int) :
    (Any?) -> Unit {
    override fun invoke(item: Any?) {
        with(fragment) {
            // 0: class selected, 1: feature selected, otherwise configures the navigation options
            when (featureId) {
                0 -> viewModel.setClassSelected(item as ClassItem)

                1 -> {
                    val type = item as MenuOption
                    // Runs in the fragment's lifecycleScope, so the call is cancelled with that
                    // lifecycle.
                    lifecycleScope.launch { viewModel.setFeatureClick(type) }
                }

                else -> (item as NavOptionsBuilder).apply {
                    launchSingleTop = false
                    // Popping up to the start destination inclusively clears the back stack before
                    // navigating.
                    popUpTo(findNavController().graph.findStartDestination().id) {
                        inclusive = true
                    }
                }
            }
        }
    }
}
