package com.branelor.chat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.io.File

/** The voice recorder's state: whether it records or plays, and the file it recorded. */
class RecordAudioViewModel : ViewModel() {
    /** True while the recorder records or the recording plays. */
    val isRecordingActive = MutableLiveData(false)
    /**
     * Read-only view of isRecordingActive, so observers get the same value but cannot set it.
     */
    val isRecording: LiveData<Boolean> get() = isRecordingActive

    /** True while the user drags the seek bar. */
    val isPaused = MutableLiveData(false)

    /** The last recording's file, whole once the recording stopped. */
    val recordingFile = MutableLiveData<File?>()
    /**
     * Read-only view of recordingFile; its value is null until a file has been set.
     */
    val recordedFile: LiveData<File?> get() = recordingFile

    /** The recording the player loads; null once its playback is stopped, which loads it again. */
    val currentRecording = MutableLiveData<File?>()
}
