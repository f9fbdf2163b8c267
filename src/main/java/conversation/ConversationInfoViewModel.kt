package conversation

import app.classes.remote.ClassesRepository
import common.BaseViewModel2

/**
 * The details of a conversation.
 */
class ConversationInfoViewModel(
    private val classesRepository: ClassesRepository
) : BaseViewModel2()
