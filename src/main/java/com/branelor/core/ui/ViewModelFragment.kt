package com.branelor.core.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * A [BaseFragmentVM] whose subclass names its hooks [viewModel], [loadThread] (the arguments'
 * load) and [viewBinding].
 */
abstract class ViewModelFragment<B : ViewDataBinding> : BaseFragmentVM<B>() {

    abstract val viewModel: ViewModel

    val viewBinding: B get() = binding

    open fun loadThread() = Unit

    /**
     * The screen closes on actionCompleted only when viewModel is a BaseViewModel2.
     */
    override fun getBaseViewModel(): ViewModel = viewModel

    /**
     * Arguments are loaded through loadThread, before setupViews runs.
     */
    override fun loadArguments() = loadThread()
}
