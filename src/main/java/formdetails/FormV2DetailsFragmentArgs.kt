package formdetails

import android.os.Bundle
import androidx.navigation.NavArgs
import formsdata.FormDTO

/** The form screen's arguments: the form as the list gave it. */
data class FormV2DetailsFragmentArgs(val attachmentSerializable: FormDTO) : NavArgs {
    /**
     * The key must match the one fromBundle reads. FormDTO is Serializable, so it fits in a
     * bundle.
     */
    fun toBundle(): Bundle = Bundle().apply { putSerializable("attachmentSerializable", attachmentSerializable) }

    companion object {
        /**
         * A bundle without the key fails the cast.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormV2DetailsFragmentArgs =
            FormV2DetailsFragmentArgs(bundle.getSerializable("attachmentSerializable") as FormDTO)
    }
}
