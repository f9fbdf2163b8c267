package audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import common.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records the microphone into the WAV file at [path]: a 44-byte RIFF header, then 16-bit mono PCM
 * at 44.1 kHz. The header's sizes are filled in when the recording ends.
 */
class AudioRecorder(private val path: String, private val dispatchers: DispatchersProvider) {
    private var job: Job? = null

    /**
     * Records on [dispatchers]' io while [scope] lives, until [stopRecording]. The caller, whose
     * [context] this is, has checked RECORD_AUDIO.
     */
    @SuppressLint("MissingPermission")
    fun startRecording(scope: CoroutineScope, context: Context) {
        // The read buffer is the smallest the device allows for this format.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        job = scope.launch(dispatchers.io()) {
            val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize)
            val buffer = ByteArray(bufferSize)
            RandomAccessFile(path, "rw").use { file ->
                file.setLength(0)
                // A header with data size 0 holds the first 44 bytes until finally writes the real
                // sizes.
                file.write(header(0))
                try {
                    record.startRecording()
                    // Cancellation from stopRecording ends the loop after the current read
                    // returns.
                    while (isActive) {
                        val read = record.read(buffer, 0, buffer.size)
                        if (read > 0) file.write(buffer, 0, read)
                    }
                } finally {
                    // This block also runs on cancellation, so the header is always written before
                    // the file closes.
                    record.stop()
                    record.release()
                    file.seek(0)
                    // The data size is the file length minus 44. For example, 10 s is 44100 × 2 ×
                    // 10 = 882,000 bytes, making the RIFF size 882,036.
                    file.write(header(file.length().toInt() - HEADER_SIZE))
                }
            }
        }
    }

    /** Ends the recording; the file is whole when this returns. */
    suspend fun stopRecording() {
        // Waits for the finally block, so the header is written on return. Does nothing if
        // recording never started.
        job?.cancelAndJoin()
    }

    /**
     * Format 1 is plain PCM. The byte rate is SAMPLE_RATE × 2 for one 16-bit channel, and the
     * block align is 2.
     */
    private fun header(dataSize: Int): ByteArray = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
        .put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
        .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
        .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(dataSize)
        .array()

    private companion object {
        const val SAMPLE_RATE = 44100
        const val HEADER_SIZE = 44
    }
}
