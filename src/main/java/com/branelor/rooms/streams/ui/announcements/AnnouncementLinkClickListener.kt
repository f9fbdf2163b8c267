package com.branelor.rooms.streams.ui.announcements

import androidx.navigation.fragment.findNavController
import com.branelor.core.ui.webview.WebViewFragment

/** Opens a link tapped in the announcement's text in the app's web view. */
class AnnouncementLinkClickListener(private val fragment: AnnouncementDetailFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        // The controller is taken before dismiss, while the dialog is still attached to its
        // navigation host.
        val navController = fragment.findNavController()
        fragment.dismiss()
        navController.navigate(com.branelor.app.R.id.hostFragment, WebViewFragment.createArguments(url, ""))
    }
}
