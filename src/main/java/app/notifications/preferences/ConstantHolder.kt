package app.notifications.preferences

import app.modulesdk.entity.FeatureJson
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
}
