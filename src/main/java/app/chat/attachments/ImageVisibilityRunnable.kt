package app.chat.attachments

import android.view.View

class ImageVisibilityRunnable(
    val holder: ImageAttachmentViewHolder,
    val type: Int
) : Runnable {

    // Type 0 hides the timestamp, any other type hides both option buttons
    override fun run() =
        when (type) {
            0 -> holder.binding.timestamp.setVisibility(View.GONE)
            else -> {
                holder.binding.optionsButton.setVisibility(View.INVISIBLE)
                holder.binding.bOptionsSent.setVisibility(View.INVISIBLE)
            }
        }
}
