/*
 * Supplies view-model creation extras taken from the fragment's host activity when invoked, so the
 * fragment must be attached at that moment.
 */
package app.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProvider(
    private val activity: Fragment,
    private val index: Int
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        this.activity.requireActivity().defaultViewModelCreationExtras
}
