/*
 * Plain value holding a document's file name and optional content Uri.
 */
package attachments

import android.net.Uri

data class Document(val fileName: String, val uri: Uri?)
