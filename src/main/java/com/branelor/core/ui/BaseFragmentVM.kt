package com.branelor.core.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import common.BaseViewModel2

/**
 * A [BaseFragment] whose screen is driven by a view model, given by [getBaseViewModel]; the screen
 * closes once that view model's action is completed.
 */
abstract class BaseFragmentVM<B : ViewDataBinding> : BaseFragment<B>() {

    open fun getBaseViewModel(): ViewModel? = null

    /** Builds the screen's list adapter, before the views are set up. */
    open fun setUpAdapter() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is built before the super call runs setupViews, so setupViews can attach it
        // to its list.
        setUpAdapter()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Only a BaseViewModel2 closes the screen; any other view model, or null, leaves this doing
     * nothing.
     */
    override fun observeViewModel() {
        (getBaseViewModel() as? BaseViewModel2)?.actionCompleted?.observe(viewLifecycleOwner) { findNavController().navigateUp() }
    }
}
