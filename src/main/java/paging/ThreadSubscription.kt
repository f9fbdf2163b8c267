/*
 * Copies a remote attachment into a document the user chose: Retrofit comes from the app
 * component, the download runs on the IO dispatcher and the content resolver writes the bytes.
 */
package paging

import android.content.Context
import android.net.Uri
import app.di.ComponentBundle
import app.di.RuntimeContext
import attachmentdata.AttachmentApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Downloads of a thread's attachments. */
class ThreadSubscription {

    companion object {
        /** Copies the file at [source] (fetched as the signed-in user) into the document [destination]. */
        fun downloadFile(context: Context, source: Uri, destination: Uri) {
            // The application context must be a RuntimeContext, or the cast throws.
            val app = context.applicationContext
            val api = ((app as RuntimeContext).generatedComponent() as ComponentBundle).apiRetrofitProvider.get().create(AttachmentApi::class.java)
            CoroutineScope(Dispatchers.IO).launch {
                // A thrown call, an unsuccessful response or a missing body ends the copy without
                // writing anything.
                val bytes = runCatching { api.download(source.toString()).takeIf { it.isSuccessful }?.body()?.bytes() }.getOrNull() ?: return@launch
                context.contentResolver.openOutputStream(destination)?.use { it.write(bytes) }
            }
        }
    }
}
