package common

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import shared.launchAndCollectIn
import java.io.File
import java.io.FileOutputStream

object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = utils.dpToPx(dp)

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Whether the app [packageName] is installed on the device. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        // A missing package throws NameNotFoundException, which reads as false. On Android 11 and
        // later, a package not visible to the app also reads as not installed.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Writes [bitmap] to [fileName] in [folder]: PNG for a .png name, else JPEG.
     */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, fileName: String, folder: String?) {
        // The check ignores case, so "photo.PNG" is written as PNG. Any other name, such as .webp,
        // is written as JPEG.
        val format = if (fileName.endsWith(".png", ignoreCase = true)) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        // A null folder leaves fileName relative to the current directory. use closes the stream
        // even if compress throws. PNG ignores the quality of 100.
        FileOutputStream(File(folder, fileName)).use { output ->
            bitmap.compress(format, 100, output)
        }
    }

    /**
     * An answer that reads as an e-mail address: the server checks it before the form is sent.
     */
    @JvmStatic
    fun looksLikeEmail(value: String?): Boolean = value?.contains("@") == true

    /**
     * Collects [flow] while [owner] is started, stopping below that and starting again after.
     */
    @JvmStatic
    fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, block: suspend (T) -> Unit) =
        flow.launchAndCollectIn(owner) { block(it) }

    /** Asks the user where to save [fileName]; [launcher] then copies the file there. */
    fun downloadFile(launcher: ActivityResultLauncher<String>, fileName: String, mimeType: String) =
        launcher.launch(fileName)
}
