/*
 * Serves one fragment: Builder takes the fragment, and build creates a component that keeps it
 * alongside the app bundle and the activity-retained and activity components passed down from
 * above. A fragment gets its view model factory through this component, which takes it from the
 * activity component. Each inject method fills fields on a fragment instance of its type. Only a
 * few inject methods assign anything: they create PermissionsManager, LanguageAdapter and
 * DispatchersProvider objects on the spot and read preferences from the app bundle.
 */
package app.di

import androidx.fragment.app.Fragment
import app.chat.ui.MessagesListFragmentComponent
import app.chat.ui.MessagesThreadFragmentComponent
import app.chat.ui.MessagesThreadMembersFragmentComponent
import app.chat.ui.RemoveMessageFlagBottomSheetDialogComponent
import com.branelor.chat.ui.MessagesListFragment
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
import com.branelor.notification.center.ui.NotificationCenterFragment
import com.branelor.notification.center.ui.NotificationCenterFragment_GeneratedInjector
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesFragment_GeneratedInjector
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet_GeneratedInjector
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment
import com.branelor.notification.center.ui.announcements.NotificationCenterAnnouncementsFragment_GeneratedInjector
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.pages.ui.PagesFragment_GeneratedInjector
import app.news.ui.NewsFragment
import app.news.ui.NewsFragment_GeneratedInjector
import com.branelor.pririlor.RoomsMenuFragment
import com.branelor.pririlor.RoomsMenuFragment_GeneratedInjector
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.AttachmentViewerFragment_GeneratedInjector
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.AttachmentsBottomSheetDialog_GeneratedInjector
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialogComponent
import com.branelor.attachments.InsertLinkBottomSheetDialogComponent
import common.DispatchersProvider
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment_GeneratedInjector
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.classwork.ui.ClassworkListFragment_GeneratedInjector
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.rooms.classinfo.ui.ClassInfoFragment_GeneratedInjector
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.StreamsFragment_GeneratedInjector
import com.branelor.forms.ui.details.answeroptions.ESignatureDisclosureAgreementFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.forms.ui.FormsFragment_GeneratedInjector
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment_GeneratedInjector
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.NotificationsSettingsFragment_GeneratedInjector
import component.ComponentImplBase
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import disclosure.ESignatureDisclosureAgreementFragmentGeneratedInjector
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import detailsinjection.RoomsFormsDetailsFragmentGeneratedInjector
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
    NotificationCenterFragment_GeneratedInjector,
    NotificationCenterMessagesFragment_GeneratedInjector,
    NotificationCenterMessagesBottomSheet_GeneratedInjector,
    NotificationCenterAnnouncementsFragment_GeneratedInjector,
    PagesFragment_GeneratedInjector,
    NewsFragment_GeneratedInjector,
    RoomsMenuFragment_GeneratedInjector,
    ClassInfoFragment_GeneratedInjector,
    ClassworkListFragment_GeneratedInjector,
    AttachmentViewerFragment_GeneratedInjector,
    AttachmentsBottomSheetDialog_GeneratedInjector,
    AnnouncementDetailFragment_GeneratedInjector,
    InsertLinkBottomSheetDialogComponent,
    GoogleDriveLinkBottomSheetDialogComponent,
    StreamsFragment_GeneratedInjector,
    MessagesListFragmentComponent,
    MessagesThreadFragmentComponent,
    MessagesThreadMembersFragmentComponent,
    app.chat.attachments.MessagesThreadAttachmentsFragmentComponent,
    app.chat.ui.ThreadInfoFragmentComponent,
    app.chat.ui.ReportMessageFragmentComponent,
    RemoveMessageFlagBottomSheetDialogComponent,
    com.branelor.chat.ui.RecordAudioMessageFragment_GeneratedInjector,
    com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog_GeneratedInjector,
    FormsFragment_GeneratedInjector,
    FormV2DetailsFragment_GeneratedInjector,
    ESignatureDisclosureAgreementFragmentGeneratedInjector,
    RoomsFormsDetailsFragmentGeneratedInjector,
    NotificationsSettingsFragment_GeneratedInjector {

    // Defers to the activity component, so a fragment and its activity resolve view models through
    // the factory source the activity supplies. This class holds no view model bindings of its
    // own.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    // Assigns nothing; the body exists only because the implemented injector interface requires
    // the method.
    override fun injectLoginFragment(loginFragment: LoginFragment) {
    }

    override fun injectStaffUserDialog(staffUserDialog: StaffUserDialog) {
    }

    override fun injectLoginPhoneFragment(loginPhoneFragment: LoginPhoneFragment) {
        // A new PermissionsManager per injection, so two screens don't share one, and injecting
        // the same fragment again replaces its earlier manager.
        loginPhoneFragment.permissionsManager = PermissionsManager()
    }

    override fun injectLoginUserPasswordFragment(loginUserPasswordFragment: LoginUserPasswordFragment) {
        // Gets its own PermissionsManager as well; nothing links it to the phone login screen's
        // manager.
        loginUserPasswordFragment.permissionsManager = PermissionsManager()
    }

    override fun injectTermsOfUseFragment(termsOfUseFragment: TermsOfUseFragment) {
        // The terms-of-use screen likewise gets a manager of its own.
        termsOfUseFragment.permissionsManager = PermissionsManager()
    }

    override fun injectLanguageSelectionFragment(languageSelectionFragment: LanguageSelectionFragment) {
        // Only the adapter itself is assigned; this method passes no language list to it.
        languageSelectionFragment.languageAdapter = LanguageAdapter()
    }

    override fun injectNotificationsSettingsFragment(notificationsSettingsFragment: NotificationsSettingsFragment) {
        // The fourth and last place in this class that creates a PermissionsManager on the spot.
        notificationsSettingsFragment.permissionsManager = PermissionsManager()
    }

    override fun injectTranslationsOnboardingDialogFragment(translationsOnboardingDialogFragment: TranslationsOnboardingDialogFragment) {
    }

    override fun injectNotificationCenterFragment(notificationCenterFragment: NotificationCenterFragment) {
    }

    override fun injectNotificationCenterMessagesFragment(notificationCenterMessagesFragment: NotificationCenterMessagesFragment) {
    }

    override fun injectNotificationCenterMessagesBottomSheet(notificationCenterMessagesBottomSheet: NotificationCenterMessagesBottomSheet) {
    }

    override fun injectNotificationCenterAnnouncementsFragment(notificationCenterAnnouncementsFragment: NotificationCenterAnnouncementsFragment) {
    }

    override fun injectPagesFragment(pagesFragment: PagesFragment) {
    }

    override fun injectNewsFragment(newsFragment: NewsFragment) {
    }

    override fun injectRoomsMenuFragment(roomsMenuFragment: RoomsMenuFragment) {
    }

    override fun injectClassInfoFragment(classInfoFragment: ClassInfoFragment) {
    }

    override fun injectClassworkListFragment(classworkListFragment: ClassworkListFragment) {
    }

    override fun injectAttachmentViewerFragment(attachmentViewerFragment: AttachmentViewerFragment) {
    }

    override fun injectAttachmentsBottomSheetDialog(attachmentsBottomSheetDialog: AttachmentsBottomSheetDialog) {
        // The only inject method here that also reads app-level state. It pairs a new
        // DispatchersProvider with whatever preferenceStoreProvider returns, which other users
        // share only as far as that provider reuses its object.
        attachmentsBottomSheetDialog.dispatchers = DispatchersProvider()
        attachmentsBottomSheetDialog.preferences = appComponent.preferenceStoreProvider.get()
    }

    override fun injectRecordAudioMessageFragment(recordAudioMessageFragment: com.branelor.chat.ui.RecordAudioMessageFragment) {
        // Receives its own DispatchersProvider, separate from the attachments dialog's.
        recordAudioMessageFragment.dispatcher = DispatchersProvider()
    }

    // Assigns nothing, like every remaining inject method through RoomsFormsDetailsFragment.
    override fun injectAnnouncementDetailFragment(announcementDetailFragment: AnnouncementDetailFragment) {
    }

    override fun injectStreamsFragment(streamsFragment: StreamsFragment) {
    }

    override fun injectMessagesListFragment(fragment: MessagesListFragment) {
    }

    override fun injectFormsFragment(formsFragment: FormsFragment) {
    }

    override fun injectFormV2DetailsFragment(formV2DetailsFragment: FormV2DetailsFragment) {
    }

    override fun injectESignatureDisclosureAgreementFragment(eSignatureDisclosureAgreementFragment: ESignatureDisclosureAgreementFragment) {
    }

    override fun injectRoomsFormsDetailsFragment(roomsFormsDetailsFragment: RoomsFormsDetailsFragment) {
    }

    /** Hilt's FragmentCBuilder. */
    class Builder(
        private val appComponent: ComponentBundle,
        private val activityRetainedComponent: ActivityRetainedCImpl,
        private val activityComponent: ActivityCImpl
    ) : FragmentComponentBuilder {
        /**
         * Unset until fragment() runs; the parent components come in through the constructor
         * instead.
         */
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            // There is no Preconditions check here, unlike the view-model builder's setters. A
            // null from a Java caller is still rejected by Kotlin's own check on the non-null
            // parameter.
            this.fragment = fragment
            return this
        }

        /**
         * Throws IllegalStateException with "androidx.fragment.app.Fragment must be set" if
         * fragment() never ran. Otherwise every component this builder produces shares the same
         * three parent components and differs only in its fragment.
         */
        override fun build(): FragmentComponent {
            val fragment = checkNotNull(fragment) { "${Fragment::class.java.canonicalName} must be set" }
            return FragmentCImpl(appComponent, activityRetainedComponent, activityComponent, fragment)
        }
    }
}
