package app.chat.attachments

import android.view.View

class AudioVisibilityRunnable(
    val holder: AudioAttachmentViewHolder,
    val viewType: Int
) : Runnable {

    // Type 0 hides the timestamp, any other type hides the options button
    override fun run() =
        when (viewType) {
            0 -> holder.binding.timestamp.setVisibility(View.GONE)
            else -> holder.binding.optionsButton.setVisibility(View.INVISIBLE)
        }
}
