/*
 * Streams an HTTP response body into a file descriptor chunk by chunk and reports the running byte
 * count to the listener after each chunk. The descriptor, the output stream and the response
 * stream are each closed by their own use block. MultiModeDelegate.readResponse supplies the body,
 * the error body included. A null descriptor skips the whole transfer, and a null stream leaves
 * the file empty.
 */
package app.chat.attachments

import android.os.ParcelFileDescriptor
import app.bridge.MultiModeDelegate
import app.chat.ui.ProgressListener
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the file at [url] into [descriptor] (MultiModeDelegate.writeToDescriptor), telling
 * [listener] the bytes written as they go; [delegate] reads the response, error body included.
 */
class DownloadToDescriptor(
    private val descriptor: ParcelFileDescriptor?,
    private val listener: ProgressListener,
    private val url: String,
    private val delegate: MultiModeDelegate,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val connection = URL(url).openConnection() as HttpURLConnection
        descriptor?.use { fd ->
            FileOutputStream(fd.fileDescriptor).use { out ->
                MultiModeDelegate.readResponse(connection)?.use { input ->
                    val total = connection.contentLengthLong
                    // Reads fill at most 8192 bytes each, so a 20000-byte body takes three reads
                    // (8192, 8192, 3616) before read returns -1.
                    val buffer = ByteArray(8192)
                    var written = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        out.write(buffer, 0, read)
                        written += read
                        // total is -1 when the response has no Content-Length, so a listener can
                        // get written without a known total.
                        listener.onProgress(written, total)
                    }
                }
            }
        }
        connection.disconnect()
    }
}
