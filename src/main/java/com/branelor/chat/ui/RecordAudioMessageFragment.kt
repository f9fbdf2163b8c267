/*
 * Runs the voice recorder sheet. Its view wires the record, playback, seek and button listeners,
 * and a LiveData observer prepares the player whenever the view model's currentRecording changes.
 * stopRecording ends the recorder, then publishes the file at recordingFilePath to the view model,
 * which triggers that observer. The binding and player adapter are set in onCreateView and
 * onViewCreated, and both must exist before stopRecording or onDestroyView run.
 */
package com.branelor.chat.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.chat.ui.PlaybackSeekBarListener
import app.chat.ui.RecordAudioClickListener
import app.chat.ui.RecordAudioFragmentLambda
import app.chat.ui.RecordAudioToggleListener
import audio.AudioPlayerAdapter
import audio.AudioRecorder
import common.DispatchersProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.RecordAudioMessageBinding
import kotlinx.coroutines.launch
import player.AudioSeekBarListener
import java.io.File
import javax.inject.Inject

/**
 * Records a voice message, plays it back and hands it to the thread: [recordedFile] on send, or
 * [noFileRecorded] on reset or when nothing was recorded.
 */
@AndroidEntryPoint
class RecordAudioMessageFragment : Hilt_RecordAudioMessageFragment() {

    @Inject
    lateinit var dispatcher: DispatchersProvider

    /**
     * Both callbacks are no-ops until the host assigns them.
     */
    var recordedFile: (File) -> Unit = {}
    var noFileRecorded: () -> Unit = {}

    /**
     * Created through the default factory that the Hilt base overrides, so the view model can take
     * injected dependencies.
     */
    val viewModel: RecordAudioViewModel by viewModels()
    lateinit var binding: RecordAudioMessageBinding
    lateinit var playerAdapter: AudioPlayerAdapter
    var recorder: AudioRecorder? = null
    /**
     * Stays empty until a path is assigned. stopRecording reads whatever value it holds.
     */
    var recordingFilePath: String = ""

    /** A granted permission switches the recorder on again. */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) binding.recordSwitch.isChecked = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecordAudioMessageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        playerAdapter = AudioPlayerAdapter(requireContext())
        // The listener receives the view's lifecycle scope, so any work it launches there is
        // cancelled with the view.
        playerAdapter.progressListener = AudioSeekBarListener(binding.seekBar, viewLifecycleOwner.lifecycleScope) {
            RecordAudioFragmentLambda(this, 0).invoke()
        }
        binding.recordSwitch.setOnCheckedChangeListener(RecordAudioToggleListener(this, 0))
        binding.playbackSwitch.setOnCheckedChangeListener(RecordAudioToggleListener(this, 1))
        binding.seekBar.setOnSeekBarChangeListener(PlaybackSeekBarListener(this))
        binding.btnReset.setOnClickListener(RecordAudioClickListener(this, 0))
        binding.btnStop.setOnClickListener(RecordAudioClickListener(this, 1))
        binding.btnSend.setOnClickListener(RecordAudioClickListener(this, 2))
        // A new recording, or a stopped playback, loads the recording from its start.
        viewModel.currentRecording.observe(viewLifecycleOwner) { loaded ->
            (loaded ?: viewModel.recordedFile.value)?.let {
                // A null emission falls back to recordedFile. When both are null, nothing is
                // prepared and the seek bar is left as it was.
                playerAdapter.prepare(Uri.fromFile(it))
                // The seek bar's range becomes the player's duration, or 0 when the adapter has no
                // player.
                binding.seekBar.max = playerAdapter.player?.duration ?: 0
            }
        }
    }

    /** Ends the recording; once its file is whole it is the one to play and send. */
    fun stopRecording() {
        // Stopped at once on the calling thread, before the recorder finishes inside the
        // coroutine.
        binding.chronometer.stop()
        lifecycleScope.launch {
            recorder?.stopRecording()
            val file = File(recordingFilePath)
            // The file is published before isRecordingActive turns false, so observers of that
            // flag already find it set. Setting currentRecording then prepares playback of it.
            viewModel.recordingFile.value = file
            viewModel.currentRecording.value = file
            viewModel.isRecordingActive.value = false
        }
    }

    fun safeNavigateUp() {
        // Skipped when the sheet is not added. dismissAllowingStateLoss also dismisses after the
        // state was saved.
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Playback is stopped before the view goes. playerAdapter is lateinit and is set only in
        // onViewCreated.
        playerAdapter.stopPlaying()
        super.onDestroyView()
    }
}
