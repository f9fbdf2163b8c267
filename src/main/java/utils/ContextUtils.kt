package utils

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/** Requests the pickers are launched with. */
object ContextUtils {
    /** The photo picker, images only. */
    fun imagePickerRequest(): PickVisualMediaRequest =
        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
}
