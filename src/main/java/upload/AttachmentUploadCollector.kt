package upload

import app.chat.ui.MessagesThreadViewModel
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.ui.models.AttachmentFileType
import com.branelor.attachments.ui.models.AttachmentUI
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import result.ResultSuccess
import result.ResultWrapper

/**
 * Uploads the picked file's [stream] to the attachment the server created for it in the thread
 * [threadId], trying up to [attempts] times; an uploaded attachment waits in the sender box. A
 * failed create or upload adds nothing.
 */
class AttachmentUploadCollector(
    private val viewModel: MessagesThreadViewModel,
    private val stream: InputStream,
    private val mimeType: String,
    private val threadId: String,
    private val attempts: Int
) : FlowCollector<ResultWrapper<Attachment>> {

    override suspend fun emit(value: ResultWrapper<Attachment>) {
        // A failed create returns here without reading the stream.
        val attachment = (value as? ResultSuccess)?.data ?: return
        // The stream is read once, off the main thread, and closed; every attempt sends the same
        // bytes.
        val bytes = withContext(Dispatchers.IO) { stream.use { it.readBytes() } }
        // any stops at the first successful upload; attempts of zero or less upload nothing.
        val uploaded = (1..attempts).any {
            viewModel.attachmentsRepository.uploadAttachment("chat_threads", attachment.id, bytes, mimeType)
        }
        // Only an uploaded attachment reaches the sender box.
        if (uploaded) {
            viewModel.addAttachment(
                AttachmentUI(attachment.id, attachment.url, attachment.fileName, mimeType, AttachmentFileType.fromMimeType(mimeType))
            )
        }
    }
}
