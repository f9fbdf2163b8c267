/*
 * Handles check changes for the audio fragment's two switches, chosen by type: 0 drives recording
 * and any other value drives playback. Turning recording on, when the permission check returns 0
 * and isRecording is not true, deletes the previous file and builds a timestamped .wav path under
 * the app's external files dir. It then creates an AudioRecorder and starts it together with the
 * chronometer. When the check fails, it unchecks the switch and requests the permission, and
 * turning the switch off during a recording calls stopRecording.
 */
package app.chat.ui

import android.os.SystemClock
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import audio.AudioRecorder
import com.branelor.chat.ui.RecordAudioMessageFragment
import util.BoolUtils
import org.apache.commons.io.FileUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordAudioToggleListener(fragment: RecordAudioMessageFragment, type: Int) : CompoundButton.OnCheckedChangeListener {
    private val fragment: RecordAudioMessageFragment = fragment
    private val recordingType: Int = type

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (recordingType) {
            0 -> {
                // Requiring isRecording to be not true blocks a second start while a recording
                // runs. The off branch likewise acts only while isRecording is true.
                if (isChecked && !BoolUtils.isTrue(fragment.viewModel.isRecording.value)) {
                    val requireContext = fragment.requireContext()
                    if (ContextCompat.checkSelfPermission(requireContext, "android.permission.RECORD_AUDIO") == 0) {
                        fragment.viewModel.isRecordingActive.value = true

                        // Cleanup old file
                        val oldFile = fragment.viewModel.recordingFile.value
                        if (oldFile != null) {
                            try {
                                // File.delete removes only empty directories, so a directory is
                                // emptied first. Both steps swallow exceptions, so a failed
                                // cleanup never blocks the new recording.
                                if (oldFile.isDirectory) {
                                    FileUtils.cleanDirectory(oldFile)
                                }
                            } catch (e: Exception) {}

                            try {
                                oldFile.delete()
                            } catch (e: Exception) {}
                        }

                        val dir = fragment.requireActivity().getExternalFilesDir("/")
                        val dirPath = dir?.absolutePath
                        // The HH pattern is a 24 hour clock, so names from morning and evening of
                        // the same day differ.
                        val timeStamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault()).format(Date())
                        // File names have one-second resolution.
                        val newPath = "$dirPath/Recording_$timeStamp.wav"
                        fragment.recordingFilePath = newPath

                        val audioRecorder = AudioRecorder(newPath, fragment.dispatcher)
                        fragment.recorder = audioRecorder

                        val binding = fragment.binding
                        // A Chronometer shows elapsedRealtime minus base, so setting base to now
                        // makes it count from zero.
                        binding.chronometer.base = SystemClock.elapsedRealtime()
                        binding.chronometer.start()

                        // The recorder is read back from the fragment and started with the
                        // fragment's lifecycleScope and context.
                        val recorder = fragment.recorder
                        if (recorder != null) {
                            val lifecycleScope = fragment.lifecycleScope
                            val context = fragment.requireContext()
                            recorder.startRecording(lifecycleScope, context)
                        }
                    } else {
                        val shouldShow = fragment.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")
                        if (shouldShow) {
                            // Unchecking fires this listener again with isChecked false. Because
                            // isRecording is not true, that second call does nothing.
                            fragment.binding.recordSwitch.isChecked = false
                            fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO")
                        } else {
                            fragment.binding.recordSwitch.isChecked = false
                            fragment.permissionLauncher.launch("android.permission.RECORD_AUDIO")
                        }
                    }
                } else if (!isChecked && BoolUtils.isTrue(fragment.viewModel.isRecording.value)) {
                    fragment.stopRecording()
                }
            }
            else -> {
                // The playback branch also checks isRecording. It sets isRecordingActive true on
                // play and false on pause.
                if (isChecked && !BoolUtils.isTrue(fragment.viewModel.isRecording.value)) {
                    fragment.playerAdapter.play()
                    fragment.viewModel.isRecordingActive.value = true
                } else if (!isChecked && BoolUtils.isTrue(fragment.viewModel.isRecording.value)) {
                    fragment.playerAdapter.pause()
                    fragment.viewModel.isRecordingActive.value = false
                }
            }
        }
    }
}
