package app.language.viewmodel

import usecase.SetCurrentSchoolUseCase

/**
 * What a deep link (the extras' content_type and content) opens: a class, in the school
 * [schoolId] when one is given, and one of its sections ([NavigateSectionLambda]).
 */
sealed class DeepLinkTarget(val schoolId: Long?, val classId: String)

/** The class's classwork list. */
class ClassworkTarget(schoolId: Long?, classId: String) : DeepLinkTarget(schoolId, classId)

/** The chat thread [threadId], opened from the inbox. */
class ChatThreadTarget(schoolId: Long?, classId: String, val threadId: String) : DeepLinkTarget(schoolId, classId)

/** The announcement [announcementId], opened over the class's stream. */
class AnnouncementTarget(schoolId: Long?, classId: String, val announcementId: String) : DeepLinkTarget(schoolId, classId)

/** The main screen's sections are the class's tabs. */
typealias MainTab = classes.ClassSection

/** Makes [schoolId] the current school. */
suspend fun SetCurrentSchoolUseCase.selectSchool(schoolId: Long) = invoke(schoolId)
