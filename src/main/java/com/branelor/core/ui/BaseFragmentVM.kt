package com.branelor.core.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * A [BaseFragment] whose screen is driven by a view model, given by [getBaseViewModel].
 */
abstract class BaseFragmentVM<B : ViewDataBinding> : BaseFragment<B>() {

    open fun getBaseViewModel(): ViewModel? = null
}
