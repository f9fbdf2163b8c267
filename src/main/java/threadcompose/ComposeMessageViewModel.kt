package threadcompose

import app.chat.ui.ThreadMapper
import common.BaseViewModel2
import datasource.AttachmentsDataSourceFactory
import messaging.GetThreadMessagesUseCase
import messaging.ThreadLookupUseCase
import rooms.GetRoomsUserUseCase
import threadui.ThreadUiMapper

/**
 * Writing a new message.
 */
class ComposeMessageViewModel(
    private val mapper: ThreadMapper,
    private val uiMapper: ThreadUiMapper,
    private val getChatThread: ThreadLookupUseCase,
    private val getThreadMessages: GetThreadMessagesUseCase,
    private val attachmentsDataSourceFactory: AttachmentsDataSourceFactory,
    private val getRoomsUser: GetRoomsUserUseCase
) : BaseViewModel2()
