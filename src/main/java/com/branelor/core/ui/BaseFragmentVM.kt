package com.branelor.core.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * A [BaseFragment] whose screen is driven by a view model, given by [getBaseViewModel].
 */
abstract class BaseFragmentVM<B : ViewDataBinding> : BaseFragment<B>() {

    open fun getBaseViewModel(): ViewModel? = null

    /** Builds the screen's list adapter, before the views are set up. */
    open fun setUpAdapter() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpAdapter()
        super.onViewCreated(view, savedInstanceState)
    }
}
