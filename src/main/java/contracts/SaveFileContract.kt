package contracts

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Asks the user where to save a file, given its name and MIME type; the chosen document, or null. */
class SaveFileContract : ActivityResultContract<Pair<String, String>, Uri?>() {
    /**
     * input.first is the suggested file name and input.second the MIME type the document is
     * created with.
     */
    override fun createIntent(context: Context, input: Pair<String, String>): Intent =
        Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input.second).putExtra(Intent.EXTRA_TITLE, input.first)

    /**
     * resultCode is not read. The result is null only when the intent or its data is missing, as
     * on a cancel.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data
}
