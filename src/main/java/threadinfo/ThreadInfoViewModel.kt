package threadinfo

import app.chat.ui.ThreadMapper
import common.BaseViewModel2
import messagesdata.MessagesThreadRepository

/**
 * The thread info screen: the thread's files and students.
 */
class ThreadInfoViewModel(
    private val messagesThreadRepository: MessagesThreadRepository,
    private val mapper: ThreadMapper
) : BaseViewModel2()
