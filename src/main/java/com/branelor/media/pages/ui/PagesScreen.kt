/*
 * Looks up PagesListViewModel in the view-model store of whatever owns the compose view. It
 * collects the view model's page flow as state and recomposes the column each time the flow emits.
 */
package com.branelor.media.pages.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.branelor.media.pages.provider.repository.remote.api.models.PageDTO
import com.branelor.notification.center.R
import pagesui.PagesListViewModel
import result.EmptyResult
import result.ResultSuccess

/** The current school's page for the section: each page's title and content, or the empty state. */
@Composable
fun PagesScreen() {
    // The screen's view model belongs to the fragment that holds its view.
    val owner = LocalView.current.findViewTreeViewModelStoreOwner()!!
    // Keyed on the owner, so the provider is asked again only when the owner changes; the store
    // returns the same instance for the same owner.
    val viewModel = remember(owner) { ViewModelProvider(owner)[PagesListViewModel::class.java] }
    val page by viewModel.page.collectAsState()
    Column(Modifier.padding(16.dp)) {
        // Any other result kind matches no branch and leaves the column empty.
        when (val result = page) {
            is ResultSuccess<*> -> (result.data as List<*>).filterIsInstance<PageDTO>().forEach {
                // A page with a null name or null content shows empty text rather than failing.
                Text(it.name.orEmpty())
                Text(it.content.orEmpty())
            }
            is EmptyResult -> Text(stringResource(R.string.pages_empty))
        }
    }
}
