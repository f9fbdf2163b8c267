/*
 * Applies each one-time effect of the main screen to the activity. It logs the effect, then hides
 * the menu label for HideMenu or a disabled menu and shows it otherwise. It then navigates, opens
 * a section or switches the app language.
 */
package app.language.viewmodel

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.branelor.app.main.activity.MainActivity
import mainbinding.ActivityMainBinding
import timber.log.Timber

class ViewEffectHandler(private val activity: MainActivity) {
    fun handle(effect: MainEffect) {
        val args = arrayOf<Any?>()
        Timber.d(null as Throwable?, "ViewEffect: $effect", *args)
        (activity.binding as ActivityMainBinding).tvMenu.visibility =
            if (effect is HideMenu || activity.isMenuDisabled) 8 else 0
        when (effect) {
            Navigate -> activity.navController.navigate(2131362539, null, null, null)
            is OpenSection -> activity.navigateTo(effect.section.destinationId, android.os.Bundle())
            is UpdateLanguage -> {
                // The language code becomes a locale list, which AppCompat applies to the whole
                // app.
                val locales = LocaleListCompat.forLanguageTags(effect.language.code)
                AppCompatDelegate.setApplicationLocales(locales)
            }
        }
    }
}
