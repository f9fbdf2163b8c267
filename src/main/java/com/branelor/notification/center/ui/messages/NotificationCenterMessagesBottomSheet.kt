/*
 * Shows a message thread in a bottom-sheet dialog by hosting its own navigation graph in a child
 * NavHostFragment, started with the thread and ward id as arguments. The caller sets threadUI and
 * wardId before showing. onSaveInstanceState stores them and onCreate restores them, so a
 * recreated sheet can rebuild the same graph. The filter view model is shared with the parent
 * fragment. Building the dialog loads the ward's selected filters, and dismissing it clears a
 * student activity filter and then reloads the activity filters.
 */
package com.branelor.notification.center.ui.messages

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import bindings.NotificationCenterMessagesBottomSheetBinding
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.BottomSheetShowListener
import filter.ActivityFilter
import Q8.BottomSheetKeyListener
import notificationcenter.NotificationCenterViewModel

class NotificationCenterMessagesBottomSheet : Hilt_NotificationCenterMessagesBottomSheet() {

    private var binding: NotificationCenterMessagesBottomSheetBinding? = null
    /**
     * Assigned in onCreateView from the freshly created host, so reading it before the view exists
     * throws.
     */
    lateinit var navController: NavController

    /**
     * Must be set before the dialog is created, since onCreateDialog and onCreateView read them;
     * the saved state keeps them when the fragment is recreated.
     */
    lateinit var threadUI: ThreadUI
    lateinit var wardId: String

    /**
     * Scoped to the parent fragment, so the sheet shares one instance with whatever else uses that
     * fragment as owner, including the messages list that opens this sheet through its
     * parentFragmentManager.
     */
    private val viewModel: NotificationCenterViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NotificationCenterBottomSheetTheme)
        // Null on first creation, where the values come from the caller's assignment instead.
        savedInstanceState?.let {
            // The non-null assertions rely on onSaveInstanceState having written both keys.
            threadUI = it.getParcelable("thread")!!
            wardId = it.getString("wardId")!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("thread", threadUI)
        outState.putString("wardId", wardId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return NotificationCenterMessagesBottomSheetBinding.inflate(inflater, container, false).also {
            binding = it
            val navHostFragment = NavHostFragment()
            // commitNow runs the transaction synchronously, so the host is created before its
            // navController is read on the next line; a deferred commit would leave the controller
            // unavailable there.
            childFragmentManager.beginTransaction()
                .replace(R.id.childFragmentContainerView, navHostFragment, null).commitNow()
            navController = navHostFragment.navController

            // These become the start destination's arguments, so the first screen of the graph
            // receives the thread and ward directly.
            val bundle = bundleOf(
                "showNotificationCenterHeader" to true,
                "thread" to threadUI,
                "wardId" to wardId
            )

            navController.run {
                val inflater = navInflater
                // The graph is inflated by hand because setGraph with a bundle is how the start
                // arguments are attached.
                val graph = inflater.inflate(R.xml.composition_bottom_sheet_nav_graph)
                setGraph(graph, bundle)
            }
        }.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // onCreateDialog runs before onCreateView, so the ward's selected filters start loading as
        // soon as the dialog is built.
        viewModel.loadSelectedFilters(wardId)
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(bottomSheetDialog, this))
        dialog.setOnKeyListener(BottomSheetKeyListener(this, bottomSheetDialog))
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The filter state is read and reset before super.onDismiss, while the shared view model
        // is still in use by this sheet.
        val isStudentFilterSelected = viewModel.activityFilter.value == ActivityFilter.ACTIVITY_FILTER_STUDENT
        if (isStudentFilterSelected) {
            viewModel.resetActivityFilter()
        }
        viewModel.loadActivityFilters()
        super.onDismiss(dialog)
    }
}
