package app.notifications.preferences

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.modulesdk.entity.FeatureJson
import listeners.AnnouncementDetailListener
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.media.settings.provider.repository.remote.retrofit.models.DeviceDataDTO
import com.branelor.media.settings.provider.repository.remote.retrofit.models.NotificationGroupDTO
import items.DeviceItem
import java.util.Locale
import request.SupportedLocale
import selection.Language
import classinfo.ClassInfoData
import classinfo.ClassInfoModel
import classinfo.ClassTeacherUi

/**
 * The app's stateless mappers, one per [kind]; kind 2 maps the features of the module SDK, kind 20
 * the class information.
 */
class ConstantHolder(val kind: Int) {

    /** A feature the module SDK lists is on; a missing entry is off. */
    fun map(feature: FeatureJson?): Boolean = feature != null

    /** The class and its teachers; a missing class gives an empty name, missing teachers none. */
    fun map(info: ClassInfoData?, teachers: List<ClassInfoData?>?): ClassInfoModel = ClassInfoModel(
        name = info?.name.orEmpty(),
        defaultName = "",
        teachers = teachers.orEmpty().mapNotNull { it?.name }.map { ClassTeacherUi.Teacher(it) }
    )

    /** A notification group as an entry of a pick list; a group without a name or id gets "" or 0. */
    fun toGroupItem(group: NotificationGroupDTO): DeviceItem = DeviceItem(group.name.orEmpty(), group.id ?: 0L)

    /** A supported locale as a language to pick, named in its own language. */
    fun map(locale: SupportedLocale): Language =
        Language(Locale.forLanguageTag(locale.tag).let { it.getDisplayName(it) }, locale.tag)

    /** The settings screen once the device's registration is known. */
    fun toUiState(device: DeviceDataDTO): UiState = UiState(false, device.id, device.notificationsEnabled)

    /**
     * Needs no instance and no kind, so callers can reach it without a ConstantHolder.
     */
    companion object {
        /** Opens the announcement detail dialog over the screen whose fragment manager is [fm]. */
        fun showAnnouncementDetail(fm: FragmentManager, announcementId: String, listener: AnnouncementDetailListener, schoolId: String, extras: Bundle?) {
            // Creating and showing the dialog is left to createAnnouncementDetailFragment. extras
            // may be null.
            AnnouncementDetailFragment.createAnnouncementDetailFragment(fm, announcementId, listener, schoolId, extras)
        }
    }
}
