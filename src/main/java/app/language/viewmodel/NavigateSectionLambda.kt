/*
 * Selects the school and class named by the deep-link arguments, then switches the repository
 * section and the current tab to match the argument's type. Thread and announcement ids are saved
 * in the view model's saved state before the tab changes.
 */
package app.language.viewmodel

import classes.ClassSection
import deeplink.TextBindingAdapters
import kotlinx.coroutines.CoroutineScope

class NavigateSectionLambda(
    private val args: TextBindingAdapters,
    private val chatViewModel: MainViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        val target = args.schoolId
        // With no school id, the class is selected directly. With a school id, the school is
        // selected, and the class only if it is among that school's classes.
        if (target == null) {
            chatViewModel.classesRepository.selectClass(args.classId)
        } else {
            chatViewModel.schoolsRepository.selectSchool(target)
            var isSameSchool = false
            val savedSections = chatViewModel.classesRepository.getClasses(target)
            savedSections.forEach { section ->
                if (section.id == args.classId) {
                    isSameSchool = true
                    // return@forEach only skips to the next element, and the flag stays true once
                    // set.
                    return@forEach
                }
            }
            if (isSameSchool) {
                chatViewModel.classesRepository.selectClass(args.classId)
            }
        }

        // An argument of none of the three target types leaves both the section and the tab
        // unchanged.
        when (val navArgs = args) {
            is ClassworkTarget -> {
                chatViewModel.classesRepository.setSection(ClassSection.CLASSWORK)
                chatViewModel.currentSection.setValue(MainTab.CLASSWORK)
            }
            is ChatThreadTarget -> {
                chatViewModel.savedState?.putString("chatThreadId", navArgs.threadId)
                chatViewModel.classesRepository.setSection(ClassSection.MESSAGES)
                chatViewModel.currentSection.setValue(MainTab.MESSAGES)
            }
            is AnnouncementTarget -> {
                chatViewModel.savedState?.putString("announcementId", navArgs.announcementId)
                chatViewModel.classesRepository.setSection(ClassSection.STREAMS)
                chatViewModel.currentSection.setValue(MainTab.STREAMS)
            }
        }
    }
}
