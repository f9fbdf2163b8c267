package attachments

import androidx.lifecycle.ViewModel

/**
 * The attachment viewer's view model.
 */
class AttachmentViewerViewModel : ViewModel()
