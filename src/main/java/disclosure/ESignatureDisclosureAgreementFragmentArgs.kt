/*
 * Navigation arguments of the disclosure screen, moved through a Bundle. toBundle and fromBundle
 * must use the same key strings, or values read back as empty or null.
 */
package disclosure

import android.os.Bundle
import androidx.navigation.NavArgs
import formsdata.FormDTO

/** The e-signature disclosure's arguments: the acceptance question it signs, and its form. */
data class ESignatureDisclosureAgreementFragmentArgs(
    @JvmField val questionId: String,
    @JvmField val questionPosition: String,
    @JvmField val form: FormDTO?,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("questionId", questionId)
        putString("questionPosition", questionPosition)
        // This compiles only because FormDTO is Serializable. A null form is stored as null.
        putSerializable("form", form)
    }

    companion object {
        /**
         * A missing string reads back as empty text and a missing form as null. JvmStatic lets
         * Java call this on the class.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ESignatureDisclosureAgreementFragmentArgs(
            bundle.getString("questionId").orEmpty(), bundle.getString("questionPosition").orEmpty(), bundle.getSerializable("form") as FormDTO?
        )
    }
}
