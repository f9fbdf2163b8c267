/*
 * Hosts the forms list screen: a view-model-scoped FormsListViewModel is handed to the layout
 * binding and four of its LiveData streams are observed. Each stream goes to its own FormsCallback
 * built from this fragment and a different index, so the callback code decides how each state
 * reaches the view. animateOverlay runs the dimming transition that shows or hides the overlay
 * above the forms layout.
 */
package com.branelor.media.forms.ui

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.core.animation.addListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.R
import common.BaseViewModel2
import base.getColorFromAttr
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import forms.FormsCallback
import formsui.FormsListViewModel
import formsbinding.FormsFragmentBinding

@AndroidEntryPoint
class FormsFragment : Hilt_FormsFragment<FormsFragmentBinding>() {

    /**
     * Created lazily on first access and kept by the fragment's ViewModelStore, so it outlives
     * view recreation and configuration changes.
     */
    val viewModel by viewModels<FormsListViewModel>()
    lateinit var actionButton: MaterialButton

    override fun getLayoutId() = R.layout.fragment_forms

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun observeViewModel() {
        viewModel.run {
            // Observers use viewLifecycleOwner so they are removed when the view is destroyed and
            // re-added with the next view; indices 0 to 3 keep the four streams apart inside
            // FormsCallback.
            formsState.observe(viewLifecycleOwner, Observer(FormsCallback(this@FormsFragment, 0)))
            overlayState.observe(viewLifecycleOwner, Observer(FormsCallback(this@FormsFragment, 1)))
            buttonState.observe(viewLifecycleOwner, Observer(FormsCallback(this@FormsFragment, 2)))
            navigationState.observe(viewLifecycleOwner, Observer(FormsCallback(this@FormsFragment, 3)))
        }
    }

    override fun bindViewModel() {
        binding.apply {
            viewModel = this@FormsFragment.viewModel
        }
    }

    override fun getBaseViewModel(): BaseViewModel2 {
        return viewModel
    }

    /**
     * Runs the overlay alpha fade and the background colour change side by side as one set, 300 ms
     * when showing and 250 ms when hiding; the set's duration applies to both children.
     */
    fun animateOverlay(show: Boolean) {
        val animatorSet = AnimatorSet()
        animatorSet.duration = if (show) 300L else 250L
        // Visibility switches at the outer edges: VISIBLE before the fade-in starts and GONE only
        // after the fade-out ends, so the overlay stays visible for the whole animation.
        animatorSet.addListener(
            onStart = {
                if (show) {
                    binding.overlay.visibility = View.VISIBLE
                }
            },
            onEnd = {
                if (!show) {
                    binding.overlay.visibility = View.GONE
                }
            }
        )
        val backgroundColor = requireContext().getColorFromAttr(android.R.attr.colorBackground)
        // Background color with a fixed alpha of 230 used for the dimmed state
        val dimmedColor = Color.argb(
            230,
            Color.red(backgroundColor),
            Color.green(backgroundColor),
            Color.blue(backgroundColor)
        )
        val colorAnimator = ValueAnimator().apply {
            // For show=true the background goes from fully transparent to the dimmed colour, which
            // is about 90% opaque (230 of 255); hiding runs the same path in reverse.
            setIntValues(
                if (show) Color.TRANSPARENT else dimmedColor,
                if (show) dimmedColor else Color.TRANSPARENT
            )
            // Without ArgbEvaluator the packed int colours would be interpolated as plain numbers,
            // which gives wrong colours partway through.
            setEvaluator(ArgbEvaluator())
            addUpdateListener {
                binding.formsLayout.setBackgroundColor(it.animatedValue as Int)
            }
        }
        val overlayFade = AnimatorSet()
        overlayFade.play(
            ObjectAnimator.ofFloat(binding.overlay, View.ALPHA, if (show) 0f else 1f, if (show) 1f else 0f)
        )
        animatorSet.playTogether(colorAnimator, overlayFade)
        animatorSet.start()
    }
}
