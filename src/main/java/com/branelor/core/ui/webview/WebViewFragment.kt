/*
 * Builds its screen in code with no layout file: a vertical column holding a toolbar and a web
 * view. The title and address come from the fragment's arguments, which callers build with
 * createArguments. The toolbar's back arrow pops the navigation stack.
 */
package com.branelor.core.ui.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar

/**
 * A web page in the app, under a toolbar with its title; back leaves it.
 */
class WebViewFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(MaterialToolbar(context).apply {
                // requireArguments throws if the fragment was created without arguments; a bundle
                // without the title key leaves the title null.
                title = requireArguments().getString(ARG_TITLE)
                setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
                setNavigationOnClickListener { findNavController().navigateUp() }
            })
            addView(WebView(context).apply {
                settings.javaScriptEnabled = true
                loadUrl(requireArguments().getString(ARG_URL).orEmpty())
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        /**
         * The keys are private, so code outside the class builds the bundle here, with the same
         * keys the view reads.
         */
        fun createArguments(url: String, title: String): Bundle = bundleOf(ARG_URL to url, ARG_TITLE to title)
    }
}
