package utils

import androidx.activity.result.ActivityResultLauncher

/** Helpers of the attachment lists. */
object DimenUtils {

    /** Asks the user where to save [fileName]; [launcher] then copies the file there. */
    fun downloadFile(launcher: ActivityResultLauncher<String>, fileName: String, mimeType: String) =
        launcher.launch(fileName)
}
