package app.chat.attachments

import android.view.View

class FileVisibilityRunnable(
    val holder: FileAttachmentViewHolder,
    val type: Int
) : Runnable {

    // Type 0 hides the timestamp, any other type hides the options button
    override fun run() =
        when (type) {
            0 -> holder.binding.timestamp.setVisibility(View.GONE)
            else -> holder.binding.optionsButton.setVisibility(View.INVISIBLE)
        }
}
