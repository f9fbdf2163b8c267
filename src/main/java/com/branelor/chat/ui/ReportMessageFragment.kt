package com.branelor.chat.ui

import androidx.fragment.app.viewModels
import app.chat.ui.ReportMessageViewModel
import com.branelor.chat.R
import common.BaseViewModel2
import dagger.hilt.android.AndroidEntryPoint
import databinding.ReportMessageFragmentBinding

/**
 * Reports the message given as the arguments (MESSAGE_ID, MESSAGE_CONTENT) with the reason the user
 * types; the screen closes once the server has taken the report.
 */
@AndroidEntryPoint
class ReportMessageFragment : Hilt_ReportMessageFragment<ReportMessageFragmentBinding>() {

    private val viewModel: ReportMessageViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.report_message_fragment

    /**
     * Handing the view model to BaseFragmentVM is what closes this screen once its actionCompleted
     * fires.
     */
    override fun getBaseViewModel(): BaseViewModel2 = viewModel

    override fun setupViews() {
        // An absent MESSAGE_ID becomes an empty id, which is still passed to report.
        val messageId = requireArguments().getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID).orEmpty()
        binding.tvReportedMessage.text = requireArguments().getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_CONTENT)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The reason is read when the button is tapped, not when the views are set up.
        binding.btnSubmitReport.setOnClickListener { viewModel.report(messageId, binding.etReportReason.text.toString()) }
    }
}
