package argproducers

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The navigation arguments of [fragment], for NavArgsLazy; [kind] names the screen. */
class FragmentArgsProducer(private val kind: Int, private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException when the fragment was created without arguments.
     */
    override fun invoke(): Bundle = fragment.requireArguments()
}
