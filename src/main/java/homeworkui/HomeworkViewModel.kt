package homeworkui

import androidx.lifecycle.ViewModel
import homework.HomeworkRepository
import usecase.GetCurrentSectionUseCase

/**
 * The homework of the current section.
 */
class HomeworkViewModel(
    private val homeworkRepository: HomeworkRepository,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase
) : ViewModel()
