package presentation

import com.branelor.attachments.AttachmentViewerFragment

/**
 * The attachment viewer's previous and next buttons.
 */
class AttachmentViewerClickListener(private val fragment: AttachmentViewerFragment) {
    /**
     * Steps one attachment back (-1) or forward (1) through the view model.
     */
    fun onPrevious() = fragment.viewModel.move(-1)

    fun onNext() = fragment.viewModel.move(1)
}
