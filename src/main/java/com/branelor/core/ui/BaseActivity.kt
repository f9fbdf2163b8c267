package com.branelor.core.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Activity bound to one data-binding layout. After the layout is set, the hooks run in order:
 * handleIntent, bindViewModel, setupNavigation.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun handleIntent() = Unit

    open fun bindViewModel() = Unit

    open fun setupNavigation() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hooks below may use binding only after this line has set it.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData bound in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this
        // The intent is read before the view model is bound, so bindViewModel can use what
        // handleIntent set.
        handleIntent()
        bindViewModel()
        setupNavigation()
    }
}
