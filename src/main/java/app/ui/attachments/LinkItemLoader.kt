package app.ui.attachments

import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

/**
 * Names an unnamed link of the file list: the title of the page at its address, or the address
 * when the page cannot be read.
 */
suspend fun loadLinkItem(holder: AttachmentViewHolder, item: AttachmentUI) {
    // A failed fetch or parse, and a blank title, fall back to the address. The fetch runs on the
    // caller's dispatcher.
    val title = runCatching { Jsoup.connect(item.url).get().title() }.getOrNull()?.takeIf { it.isNotBlank() } ?: item.url
    withContext(Dispatchers.Main) {
        holder.label = title
        holder.binding.fileName.text = title
        holder.binding.fileName.contentDescription = title
    }
}
