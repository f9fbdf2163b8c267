package audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import player.AudioSeekBarListener

/** Plays the audio attachments of a thread, one at a time. */
class AudioPlayerAdapter(private val context: Context) {
    var player: MediaPlayer? = null

    /** The seek bar of the audio that plays. */
    var progressListener: AudioSeekBarListener? = null

    fun isPlaying(): Boolean = player?.isPlaying == true

    /** Loads [uri], in place of what was loaded before. */
    fun prepare(uri: Uri) {
        // The old player is released first, so only one audio holds a MediaPlayer at a time.
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(context, uri)
            setOnCompletionListener { progressListener?.onStop() }
            // Synchronous: blocks until the source is ready and throws for a uri it cannot read.
            prepare()
        }
    }

    fun play() {
        player?.let {
            it.start()
            progressListener?.onStart(it)
        }
    }

    fun pause() {
        player?.pause()
    }

    fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    fun stopPlaying() {
        // The seek bar is told to stop only when something was loaded.
        if (player != null) progressListener?.onStop()
        player?.release()
        player = null
    }
}
