package app.contacts

import android.content.Intent
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel

/** A contact entry's screen state: the intents (link, e-mail, call) its entries ask to start. */
class ContactInfoViewModel : ViewModel() {
    /**
     * Buffered, so an intent sent while nothing collects waits instead of suspending the sender,
     * until the buffer is full.
     */
    val intentEvent = Channel<Intent>(Channel.BUFFERED)
}
