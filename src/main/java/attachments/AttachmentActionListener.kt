package attachments

import app.attachments2.AttachmentListener

/** What the sender box reports of its attachments: the attachment listener. */
typealias AttachmentActionListener = AttachmentListener
