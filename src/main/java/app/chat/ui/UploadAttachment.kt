package app.chat.ui

import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import upload.AttachmentUploadCollector

class UploadAttachmentContinuation(
    val viewModel: MessagesThreadViewModel,
    val threadId: String,
    val stream: InputStream,
    val mimeType: String,
    val fileName: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Attachments are created under the "chat_threads" scope, named after the picked file.
        val result = viewModel.attachmentsRepository.createAttachment(
            "chat_threads",
            CreateAttachmentRequestDTO(fileName, viewModel.attachmentContentType(fileName))
        )
        // The collector uploads the stream with its mime type; the trailing 1 is the upload attempts.
        result.collect(AttachmentUploadCollector(viewModel, stream, mimeType, threadId, 1))
    }
}
