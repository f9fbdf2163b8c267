package app.language.viewmodel

import com.branelor.app.main.activity.MainActivity
import java.util.Locale

/**
 * A language picked in one of [MainActivity]'s dialogs, as a language tag, handed to
 * [MainActivityHandler] branch [kind].
 */
class MainActivityCallbackLambda(
    private val activity: MainActivity,
    private val kind: Int,
) : (String) -> Unit {
    /**
     * Locale.forLanguageTag does not throw; it drops an ill-formed subtag and everything after it.
     */
    override fun invoke(languageTag: String) {
        MainActivityHandler(activity, kind).invoke(Locale.forLanguageTag(languageTag))
    }
}
