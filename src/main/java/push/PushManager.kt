package push

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The device's push channel: the tokens the push service issues and the messages it delivers.
 * The last token is replayed to a new collector; a message reaches only the collectors present
 * when it arrives.
 */
@Singleton
class PushManager @Inject constructor() {

    /**
     * Replay 1 hands the latest token to a collector that starts late.
     */
    private val tokens = MutableSharedFlow<String>(replay = 1)
    /**
     * Holds up to 16 messages for slow collectors; beyond that, tryEmit drops the message rather
     * than blocking the push callback.
     */
    private val messages = MutableSharedFlow<Map<String, String>>(extraBufferCapacity = 16)

    fun tokenFlow(): Flow<String> = tokens.asSharedFlow()

    /** The push service issued [token] for this device. */
    fun onNewToken(token: String) {
        tokens.tryEmit(token)
    }

    /** The push service delivered a message with [data]. */
    fun onMessageReceived(data: Map<String, String>) {
        messages.tryEmit(data)
    }

    fun incomingMessages(): Flow<Map<String, String>> = messages.asSharedFlow()
}
