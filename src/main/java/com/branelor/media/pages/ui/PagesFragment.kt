/*
 * Hosts the Compose PagesScreen in a fragment by returning a ComposeView as its view. The
 * composition is disposed when the view tree's lifecycle owner, the fragment's view lifecycle, is
 * destroyed, so it is rebuilt with each new view.
 */
package com.branelor.media.pages.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PagesFragment : Hilt_PagesFragment() {



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PagesScreen()
            }
        }
}
