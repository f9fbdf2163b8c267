package audio

import android.content.Context
import android.media.MediaPlayer

/** Plays the audio attachments of a thread, one at a time. */
class AudioPlayerAdapter(private val context: Context) {
    var player: MediaPlayer? = null

    fun stopPlaying() {
        player?.release()
        player = null
    }
}
