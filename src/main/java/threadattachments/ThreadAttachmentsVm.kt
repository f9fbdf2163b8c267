package threadattachments

/**
 * The name the view-model component uses for the thread attachments list's view model.
 */
typealias ThreadAttachmentsVm = app.chat.attachments.ThreadAttachmentsViewModel
