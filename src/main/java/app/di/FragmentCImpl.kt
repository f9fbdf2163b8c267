package app.di

import androidx.fragment.app.Fragment
import com.branelor.auth.login.ui.LanguageSelectionFragment
import com.branelor.auth.login.ui.LanguageSelectionFragment_GeneratedInjector
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.LoginFragment_GeneratedInjector
import com.branelor.auth.login.ui.StaffUserDialog
import com.branelor.auth.login.ui.StaffUserDialog_GeneratedInjector
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.auth.login.ui.TermsOfUseFragment_GeneratedInjector
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment_GeneratedInjector
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment_GeneratedInjector
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment_GeneratedInjector
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment_GeneratedInjector
import component.ComponentImplBase
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import language.LanguageAdapter
import permissions.PermissionsManager

/**
 * The fragment component (Hilt's FragmentCImpl): the fragments' view model factory and the
 * injection of the login fragments' fields.
 */
class FragmentCImpl(
    val appComponent: ComponentBundle,
    val activityRetainedComponent: ActivityRetainedCImpl,
    val activityComponent: ActivityCImpl,
    val fragment: Fragment
) : ComponentImplBase(),
    FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    LoginFragment_GeneratedInjector,
    StaffUserDialog_GeneratedInjector,
    LoginPhoneFragment_GeneratedInjector,
    LoginUserPasswordFragment_GeneratedInjector,
    TermsOfUseFragment_GeneratedInjector,
    LanguageSelectionFragment_GeneratedInjector,
    TranslationsOnboardingDialogFragment_GeneratedInjector,
    NotificationsSettingsFragment_GeneratedInjector {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    override fun injectLoginFragment(loginFragment: LoginFragment) {
    }

    override fun injectStaffUserDialog(staffUserDialog: StaffUserDialog) {
    }

    override fun injectLoginPhoneFragment(loginPhoneFragment: LoginPhoneFragment) {
        loginPhoneFragment.permissionsManager = PermissionsManager()
    }

    override fun injectLoginUserPasswordFragment(loginUserPasswordFragment: LoginUserPasswordFragment) {
        loginUserPasswordFragment.permissionsManager = PermissionsManager()
    }

    override fun injectTermsOfUseFragment(termsOfUseFragment: TermsOfUseFragment) {
        termsOfUseFragment.permissionsManager = PermissionsManager()
    }

    override fun injectLanguageSelectionFragment(languageSelectionFragment: LanguageSelectionFragment) {
        languageSelectionFragment.languageAdapter = LanguageAdapter()
    }

    override fun injectNotificationsSettingsFragment(notificationsSettingsFragment: NotificationsSettingsFragment) {
        notificationsSettingsFragment.permissionsManager = PermissionsManager()
    }

    override fun injectTranslationsOnboardingDialogFragment(translationsOnboardingDialogFragment: TranslationsOnboardingDialogFragment) {
    }

    /** Hilt's FragmentCBuilder. */
    class Builder(
        private val appComponent: ComponentBundle,
        private val activityRetainedComponent: ActivityRetainedCImpl,
        private val activityComponent: ActivityCImpl
    ) : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponent {
            val fragment = checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
            return FragmentCImpl(appComponent, activityRetainedComponent, activityComponent, fragment)
        }
    }
}
