/*
 * Runs the chat features end to end from a signed-in app against the ChatStandIn among standIn's
 * areas. The tests cover the inbox, the thread screen, sending and resending, reporting and
 * removing flags, per-message translation, background sync, thread members and info, and
 * attachments: uploads, type, size and count limits, audio playback, recording, downloads and
 * sharing. The MainActivity helpers read rows, open threads, send, open option sheets and answer
 * pickers. They look views up again on each call because RecyclerViews recycle their rows. Each
 * test checks state both on screen and in the lists of threads, messages and attachments that
 * ChatStandIn holds.
 */
package com.branelor.chat.ui

import com.branelor.rooms.streams.ui.StreamsFragment
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertArrayEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowAudioRecord
import android.Manifest
import android.content.pm.PackageManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import android.widget.CompoundButton
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import android.widget.CheckBox
import androidx.core.os.bundleOf
import android.os.Looper
import java.time.Duration
import java.io.ByteArrayOutputStream
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import adapters.MessagesThreadAdapter
import chatmodel.MessageEntity
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.Instant
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.ChatStandIn
import android.os.Parcel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import attachments.AttachmentAdapter
import attachments.AttachmentUploadViewModel
import attachments.LinkAttachment
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.launch

/** The chat jobs, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatTest : AppRun() {

    /**
     * Finds the first ChatStandIn among the areas on each access, so every test seeds threads,
     * messages and the failSends switch on that one object.
     */
    private val chat get() = standIn.areas.filterIsInstance<ChatStandIn>().first()

    @Before
    fun theLanguageIsSet() {
        // With the language marked as chosen, the sign-in lands on the streams screen instead of
        // the language picker.
        preferences.edit().putBoolean("key_language_preference", true).commit()
    }

    /** Signs in and opens the inbox with the chat button. */
    private fun inbox(email: String = "student@school.example"): MainActivity = start().apply {
        // Waits for the streams screen before clicking the chat button, then waits again for the
        // message list.
        signIn(email)
        await { screen() is StreamsFragment }
        click(R.id.chatButton)
        await { screen() is MessagesListFragment }
    }

    /**
     * Only rows that are laid out as children count. Each row adds its thread name and then its
     * last message, skipping a missing text, so four entries mean two threads.
     */
    private fun MainActivity.rows(id: Int): List<String> {
        val list = findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { list.getChildAt(it) }.flatMap { row ->
            listOf(R.id.tvThreadName, R.id.tvLastMessage).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }
        }
    }

    @Test
    fun theInboxListsTheUsersThreadsNewestFirst() {
        val activity = inbox()
        // Four entries make two rows, listed newest first: Math questions with last message Yes,
        // on Monday, then the guardian1, staff1, student1 thread with Field trip on Friday.
        await { activity.rows(R.id.rvMessages).size == 4 }
        assertEquals(listOf("Math questions", "Yes, on Monday", "guardian1, staff1, student1", "Field trip on Friday"), activity.rows(R.id.rvMessages))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvNoMessages).visibility)
    }

    /** The thread screen's messages as the list holds them, newest first; "--" is the unread line. */
    private fun MainActivity.messages(): List<String> =
        (findViewById<RecyclerView>(R.id.recipientChipList).adapter as MessagesThreadAdapter).snapshot().items
            .map { if (it.type == 1) "--" else it.content + if (it.status == MessageEntity.SENT) "" else " (${it.status})" }

    /** The shown row of the message [text]. */
    private fun MainActivity.messageView(text: String): View {
        val list = findViewById<RecyclerView>(R.id.recipientChipList)
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvMessageContent)?.text == text } }
        // Each try scrolls to the message's index in the current snapshot, which can grow between
        // tries. Only laid-out rows are children, so the row is found only once it has been
        // scrolled into view.
        await {
            // Scrolled to it, as the user would.
            list.scrollToPosition((list.adapter as MessagesThreadAdapter).snapshot().items.indexOfFirst { it.content == text })
            row() != null
        }
        return row()!!
    }

    private fun MainActivity.openThread(name: String) {
        // The thread's name has to appear among the laid-out rows before its row can be picked and
        // clicked.
        await { rows(R.id.rvMessages).contains(name) }
        val list = findViewById<RecyclerView>(R.id.rvMessages)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvThreadName).text == name }.performClick()
        await { screen() is MessagesThreadFragment }
    }

    /**
     * The click waits until the send button is enabled after the text is typed.
     */
    private fun MainActivity.send(text: String) {
        type(R.id.messageInput, text)
        await { findViewById<View>(R.id.sendButton).isEnabled }
        click(R.id.sendButton)
    }

    @Test
    fun aThreadAskedForByItsIdOpensOnceFromTheInbox() {
        // Navigating to chatsFragment with a chatThreadId goes straight to that thread, skipping
        // the inbox list.
        val activity = start().apply { signIn("student@school.example") }
        await { activity.screen() is StreamsFragment }
        activity.navigateTo(R.id.chatsFragment, bundleOf("chatThreadId" to "thread-2"))
        await { activity.screen() is MessagesThreadFragment }
        assertEquals("thread-2", (activity.screen() as MessagesThreadFragment).getThreadArgs().thread!!.id)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the thread opened by its id must land on the inbox showing both threads, which
        // is four row entries.
        await { activity.screen() is MessagesListFragment && activity.rows(R.id.rvMessages).size == 4 }
        // The inbox is left to settle: it does not open the thread again.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        // Fifty rounds of 20 ms of main-looper time plus 20 ms of real sleep let posted and
        // background work run before this check.
        assertTrue(activity.screen() is MessagesListFragment)
    }

    @Test
    fun aThreadShowsItsMessagesNewestAtTheBottomWithTheUnreadLine() {
        val activity = inbox()
        activity.openThread("Math questions")
        await { activity.messages().size == 4 }
        // The snapshot is newest first while the screen shows the newest message at the bottom.
        // The "--" entry falls between Is homework due Monday? and Welcome to Math, marking where
        // the unread messages start.
        assertEquals(listOf("Yes, on Monday", "Is homework due Monday?", "--", "Welcome to Math"), activity.messages())
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.screen() is MessagesListFragment }
    }

    @Test
    fun aSentMessageShowsSendingThenSent() {
        val activity = inbox()
        activity.openThread("Math questions")
        activity.send("See you there")
        // messages() adds the status to any message that is not SENT, so a first entry of the bare
        // text means the new message has reached SENT.
        await { activity.messages().firstOrNull() == "See you there" }
        assertEquals("See you there", chat.messages.last().content)
    }

    @Test
    fun aFailedSendOffersResendThenSends() {
        val activity = inbox()
        activity.openThread("Math questions")
        // With failSends on, the message ends FAILED, which shows as its text followed by the
        // status in brackets.
        chat.failSends = true
        activity.send("Are you there?")
        await { activity.messages().firstOrNull() == "Are you there? (${MessageEntity.FAILED})" }
        // Tapping the failed row opens MessageFailedBottomSheetDialog. failSends is turned off
        // before that sheet's btnReport sends the message again.
        activity.messageView("Are you there?").performClick()
        await { activity.screen()!!.childFragmentManager.fragments.any { it is MessageFailedBottomSheetDialog } }
        chat.failSends = false
        val sheet = activity.screen()!!.childFragmentManager.fragments.first { it is MessageFailedBottomSheetDialog }
        sheet.requireView().findViewById<View>(R.id.btnReport).performClick()
        await { activity.messages().firstOrNull() == "Are you there?" }
        assertEquals("Are you there?", chat.messages.last().content)
    }

    @Test
    fun aNewThreadStartsWithThePickedRecipientsAndItsFirstMessage() {
        // With no threads the inbox is empty, and the wait is for tvCreateMessage to show.
        chat.threads.clear()
        val activity = inbox()
        await { activity.findViewById<View>(R.id.tvCreateMessage).visibility == View.VISIBLE }
        activity.click(R.id.tvCreateMessage)
        await { activity.screen() is MessagesThreadFragment }
        // The search for staff narrows the recipient list to one row. Picking it and sending Hello
        // creates a thread whose members are student1 and then staff1.
        activity.findViewById<SearchView>(R.id.searchBar).setQuery("staff", false)
        val recipients = activity.findViewById<RecyclerView>(R.id.recipientList)
        await { recipients.childCount == 1 }
        recipients.getChildAt(0).performClick()
        activity.send("Hello")
        await { activity.messages() == listOf("Hello") }
        assertEquals(listOf("student1", "staff1"), chat.threads.single().members)
    }

    /** Long-presses the message [text] and returns its options sheet. */
    private fun MainActivity.options(text: String): View {
        // A long press on the shown row opens MessageOptionsBottomSheetDialog in the thread
        // screen's child manager, and the sheet's view is returned once it exists.
        messageView(text).performLongClick()
        val sheet = { screen()!!.childFragmentManager.fragments.firstOrNull { it is MessageOptionsBottomSheetDialog }?.view }
        await { sheet() != null }
        return sheet()!!
    }

    @Test
    fun aGuardianReportsAMessageWithAReasonThenTakesTheFlagBack() {
        val activity = inbox("guardian@school.example")
        activity.openThread("guardian1, staff1, student1")
        // The guardian's sheet offers report. The reason typed on ReportMessageFragment is
        // expected on the flag of standIn's message.
        activity.options("Field trip on Friday").findViewById<View>(R.id.btnReportMessage).performClick()
        await { activity.screen() is ReportMessageFragment }
        activity.type(R.id.etReportReason, "Spam")
        activity.click(R.id.btnSubmitReport)
        val message = chat.messages.first { it.content == "Field trip on Friday" }
        // message is the object held in chat.messages, so the wait sees the flag as standIn sets
        // it.
        await { message.flag != null }
        assertEquals("Spam", message.flag!!.reason)
        await { activity.screen() is MessagesThreadFragment }
        val list = activity.findViewById<RecyclerView>(R.id.recipientChipList)
        // Back on the thread, the wait expects the snapshot to hold only this message, now marked
        // as flagged.
        await { (list.adapter as MessagesThreadAdapter).snapshot().items.singleOrNull()?.isFlagged == true }

        // The earlier options sheet has to be gone before another long press, or firstOrNull in
        // options could pick up the closing sheet.
        await { activity.screen()!!.childFragmentManager.fragments.none { it is MessageOptionsBottomSheetDialog } }
        val removeFlag = activity.options("Field trip on Friday").findViewById<View>(R.id.btnRemoveFlag)
        assertEquals(View.VISIBLE, removeFlag.visibility)
        removeFlag.performClick()
        // Remove flag asks for confirmation in RemoveMessageFlagBottomSheetDialog, and confirming
        // it clears the flag on standIn's message.
        val confirm = { activity.screen()!!.childFragmentManager.fragments.firstOrNull { it is RemoveMessageFlagBottomSheetDialog }?.view }
        await { confirm() != null }
        confirm()!!.findViewById<View>(R.id.btnConfirmRemoveFlag).performClick()
        await { message.flag == null }
    }

    @Test
    fun aStudentCannotReportAndTranslationIsKeptPerMessage() {
        val activity = inbox()
        activity.openThread("Math questions")
        val sheet = activity.options("Welcome to Math")
        // For a student, the options sheet hides the report button.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnReportMessage).visibility)
        sheet.findViewById<View>(R.id.btnTranslate).performClick()
        // Translate replaces only that message's text with the returned one, here prefixed [en],
        // while the other three messages keep their text.
        await { activity.messages().last() == "[en] Welcome to Math" }
        assertEquals(listOf("Yes, on Monday", "Is homework due Monday?", "--", "[en] Welcome to Math"), activity.messages())

        await { activity.screen()!!.childFragmentManager.fragments.none { it is MessageOptionsBottomSheetDialog } }
        // The row now shows the translated text, so it is found by that text, and translating
        // again brings back the original.
        activity.options("[en] Welcome to Math").findViewById<View>(R.id.btnTranslate).performClick()
        await { activity.messages().last() == "Welcome to Math" }
    }

    @Test
    fun theSyncWorkerBringsNewMessagesIntoTheStore() {
        val context = RuntimeEnvironment.getApplication()
        // WorkManager is set up for tests with the app's own configuration and a synchronous
        // executor, so the periodic work runs on the calling thread as soon as its delay is marked
        // met.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder((context as Configuration.Provider).workManagerConfiguration).setExecutor(SynchronousExecutor()).build())
        val activity = inbox()
        await { activity.rows(R.id.rvMessages).contains("Yes, on Monday") }
        chat.messages += ChatStandIn.Message("m-new", "thread-1", "Bring your calculator", Instant.now().toString(), "staff1")
        // Exactly one work item is expected under the unique name message_thread_sync once the
        // inbox is open.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("message_thread_sync").get().single()
        // Marking the period as met runs the worker, which should bring the message just added to
        // standIn into both the inbox and the store.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setPeriodDelayMet(work.id)
        await { activity.rows(R.id.rvMessages).contains("Bring your calculator") }
        // Loads the first 20 messages of thread-1 straight from the DAO's paging source, to check
        // that the message was stored and not only shown.
        val stored = { app.chatDatabaseProvider.get().messagesDao().messagesPagingSource("thread-1").let { runBlocking { it.load(PagingSource.LoadParams.Refresh(null, 20, false)) } } }
        await { (stored() as PagingSource.LoadResult.Page).data.any { it.message?.content == "Bring your calculator" } }
    }

    @Test
    fun theHeaderOpensTheThreadsMembers() {
        val activity = inbox()
        activity.openThread("guardian1, staff1, student1")
        (activity.screen() as MessagesThreadFragment).binding.headerTitle.performClick()
        // The members list is compared after sorting, so only the set of three names is checked,
        // not their order.
        await { activity.screen() is MessagesThreadMembersFragment }
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        await { list.childCount == 3 }
        assertEquals(listOf("guardian1", "staff1", "student1"), (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.tvMemberName).text.toString() }.sorted())
    }

    /** Opens the attachments sheet from the sender box and taps its option [option]. */
    private fun MainActivity.attach(option: Int): View {
        // The attachment button is clicked only when no sheet is open, so a later call reuses the
        // sheet that is still showing.
        val sheet = { screen()!!.childFragmentManager.fragments.firstOrNull { it is AttachmentsBottomSheetDialog }?.view }
        if (sheet() == null) click(R.id.attachment)
        await { sheet() != null }
        sheet()!!.findViewById<View>(option).performClick()
        idle()
        return sheet()!!
    }

    /** Taps Download on the attachment options [sheet] and picks a document to save to; what the app writes there. */
    private fun MainActivity.download(sheet: View): ByteArrayOutputStream {
        // Download starts an activity for a result. The target URI's output stream is registered
        // with the shadow resolver and that URI is returned, so whatever the app writes lands in
        // saved.
        sheet.findViewById<View>(R.id.btnDownloadAttachment).performClick()
        idle()
        val saved = ByteArrayOutputStream()
        val target = Uri.parse("content://documents/notes.pdf")
        shadowOf(contentResolver).registerOutputStream(target, saved)
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(target))
        return saved
    }

    /** The picker the app started answers with [files]. */
    private fun MainActivity.pick(vararg files: File) {
        // The first URI goes into data. All of the URIs go into clipData, the first as the clip's
        // initial item and the rest added after it, so both single and multiple pick handling are
        // answered.
        val uris = files.map { Uri.fromFile(it) }
        val data = Intent().setData(uris.first())
        data.clipData = ClipData.newRawUri("", uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        idle()
    }

    /**
     * Makes a file of exactly size bytes that starts with the name's bytes, cut to at most 16
     * bytes and to size. file("beach.jpg", 12) holds the 9 name bytes and 3 zero bytes, and the
     * default size of 4 leaves only "setu" of setup.exe.
     */
    private fun file(name: String, size: Long = 4) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply {
        RandomAccessFile(this, "rw").use { it.setLength(size); it.seek(0); it.write(name.toByteArray().copyOf(minOf(size, 16L).toInt())) }
    }

    @Test
    fun aPickedPhotoIsUploadedShownInTheSenderBoxAndGoesOutWithTheMessage() {
        val activity = inbox()
        activity.openThread("Math questions")
        activity.attach(R.id.optionPhoto)
        val photo = file("beach.jpg", 12)
        activity.pick(photo)
        // The upload is complete once standIn holds bytes for the single attachment, and those
        // bytes must equal the 12 bytes of the picked file.
        await { chat.attachments.singleOrNull()?.bytes != null }
        assertArrayEquals(photo.readBytes(), chat.attachments.single().bytes)
        val images = activity.findViewById<RecyclerView>(R.id.imagesRecycler)
        // The photo waits in the sender box's imagesRecycler until the message is sent, and then
        // the list hides.
        await { images.adapter!!.itemCount == 1 && images.visibility == View.VISIBLE }
        activity.send("Our trip")
        await { chat.messages.last().content == "Our trip" }
        assertEquals(listOf("beach.jpg" to "image/jpeg"), chat.messages.last().attachments.map { it.fileName to it.mimeType })
        await { images.visibility == View.GONE }
    }

    @Test
    fun anInsertedLinkWaitsInTheSenderBoxAndGoesOutWithTheMessage() {
        val activity = inbox()
        activity.openThread("Math questions")
        activity.attach(R.id.optionLink)
        // InsertLinkBottomSheetDialog is a child of the attachments sheet, not of the thread
        // screen, so it is looked up through the sheet's child manager.
        val insert = { activity.screen()!!.childFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single().childFragmentManager.fragments.firstOrNull { it is InsertLinkBottomSheetDialog }?.view }
        await { insert() != null }
        insert()!!.findViewById<TextView>(R.id.linkInput).text = "https://maps.example/trip"
        insert()!!.findViewById<View>(R.id.submitButton).performClick()
        val documents = activity.findViewById<RecyclerView>(R.id.documentsRecycler)
        // The link waits in documentsRecycler and leaves with the message as its links.
        await { documents.adapter!!.itemCount == 1 }
        activity.send("The route")
        await { chat.messages.last().content == "The route" }
        assertEquals(listOf("https://maps.example/trip"), chat.messages.last().links)
    }

    @Test
    fun aFileOfARefusedTypeOrOverTheSizeLimitIsRefusedAndAMessageTakesTenAttachments() {
        val activity = inbox()
        activity.openThread("Math questions")
        // Reads the snackbar text from the root of the given view's window, or null when no
        // snackbar is showing there.
        val snackbar = { view: View -> view.rootView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        activity.attach(R.id.optionFile)
        // setup.exe is refused for its type. The sheet is opened again so that its view's window
        // can be searched for the snackbar.
        activity.pick(file("setup.exe"))
        val sheet = activity.attach(R.id.optionFile)
        await { snackbar(sheet) == "This file type is not supported." }
        // 200,000,001 bytes is refused as too large, and neither refused file reaches standIn's
        // attachments.
        activity.pick(file("scan.pdf", 200_000_001))
        await { snackbar(sheet) == "This file is too large to attach." }
        assertTrue(chat.attachments.isEmpty())

        activity.attach(R.id.optionPhoto)
        // Eleven photos are picked at once. The warning must appear and all eleven uploads still
        // reach standIn, yet the sender box keeps only ten.
        activity.pick(*Array(11) { file("photo$it.png") })
        // The warning shows once, for as long as a snackbar lasts, possibly while the uploads still go on.
        var warned = false
        await {
            // warned stays true once it is seen, because the snackbar can be gone by the time the
            // last upload finishes.
            warned = warned || snackbar(activity.window.decorView) == "Max number of attachments"
            warned && chat.attachments.count { it.bytes != null } == 11
        }
        assertEquals(10, activity.findViewById<RecyclerView>(R.id.imagesRecycler).adapter!!.itemCount)
    }

    @Test
    fun aMessagesAttachmentsShowAsBubblesWithOneAudioPlayingAtATime() {
        // Every MediaPlayer source reports a length of 1000 ms with no preparation delay, so
        // playback starts without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // One message carries an image, a PDF and two audio files, each holding one byte.
        val files = listOf("map.png" to "image/png", "notes.pdf" to "application/pdf", "a.wav" to "audio/wav", "b.wav" to "audio/wav")
            .mapIndexed { i, (name, type) -> ChatStandIn.Attachment("att-x$i", "chat_threads", name, type, "staff1", byteArrayOf(1)) }
        chat.attachments += files
        chat.messages += ChatStandIn.Message("m-files", "thread-1", "Homework files", Instant.now().toString(), "staff1", attachments = files)
        val activity = inbox()
        activity.openThread("Math questions")
        val bubbles = activity.messageView("Homework files").findViewById<RecyclerView>(R.id.rvAttachments)
        await { bubbles.childCount == 4 }
        val bubble = { i: Int -> bubbles.getChildAt(i) }
        assertTrue(bubble(0).findViewById<View>(R.id.imageViewAttachment) != null)
        assertEquals("notes.pdf", bubble(1).findViewById<TextView>(R.id.fileNameText).text)
        // Starting the second audio stops the first, and clicking the second again stops it, so at
        // most one toggle is checked at a time.
        val (first, second) = (2..3).map { bubble(it).findViewById<CompoundButton>(R.id.attachment_audio_play_pause_toggle_button) }
        first.performClick()
        assertTrue(first.isChecked)
        second.performClick()
        assertEquals(false to true, first.isChecked to second.isChecked)
        second.performClick()
        assertEquals(false to false, first.isChecked to second.isChecked)

        // The file's options save it where the user chooses.
        bubble(1).findViewById<View>(R.id.optionsButton).performClick()
        val options = { activity.screen()!!.childFragmentManager.fragments.firstOrNull { it is AttachmentOptionsBottomSheetDialog }?.view }
        await { options() != null }
        // One saved byte shows the download wrote the PDF's content, and the options sheet is
        // expected to close afterwards.
        val saved = activity.download(options()!!)
        await { saved.size() == 1 }
        await { options() == null }
        bubble(1).findViewById<View>(R.id.optionsButton).performClick()
        await { options() != null }
        // Share starts a chooser whose wrapped intent carries the file's content URL, ending in
        // its folder, its id and /content.
        options()!!.findViewById<View>(R.id.btnShareAttachment).performClick()
        idle()
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("chat_threads/attachments/att-x1/content"))

        // Tapping the bubble itself opens AttachmentViewerFragment.
        bubble(1).findViewById<View>(R.id.attachmentContainer).performClick()
        await { activity.screen() is AttachmentViewerFragment }
    }

    /** The user answers the oldest open permission prompt; the permissions it asked for. */
    private fun MainActivity.answerPermissionPrompt(allow: Boolean): Array<String> {
        // Permission requests show up as activities started for a result. Answering with the same
        // names and a granted or denied code for each, and granting them on the shadow application
        // when allowed, is how the app learns the choice.
        val prompt = shadowOf(this).nextStartedActivityForResult.intent
        val names = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        if (allow) shadowOf(application).grantPermissions(*names)
        val results = IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        shadowOf(this).receiveResult(prompt, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results))
        return names
    }

    @Test
    fun aVoiceMessageIsRecordedOnceTheMicrophoneIsAllowedPlayedAndSentAsAWavFile() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // The microphone hears a steady sound, a buffer every few milliseconds.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read sleeps 5 ms and fills the requested span with 7, so every recorded sample
            // byte is 7 and the file keeps growing while recording runs.
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(5)
                audioData.fill(7, offsetInBytes, offsetInBytes + sizeInBytes)
                return sizeInBytes
            }
        })
        val activity = inbox()
        activity.openThread("Math questions")
        (activity.screen() as MessagesThreadFragment).binding.toolbarChat.menu.performIdentifierAction(R.id.menuRecordAudio, 0)
        val recorder = { activity.screen()!!.childFragmentManager.fragments.firstOrNull { it is RecordAudioMessageFragment } as RecordAudioMessageFragment? }
        await { recorder()?.view != null }
        val sheet = recorder()!!.binding

        // The notification prompt of the start is answered first; without the microphone the
        // switch goes back off and the app asks for it, and once allowed it records.
        activity.answerPermissionPrompt(false)
        sheet.recordSwitch.performClick()
        // isChecked is false right after the click, so the switch is turned back off before any
        // prompt is answered.
        assertEquals(false, sheet.recordSwitch.isChecked)
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), activity.answerPermissionPrompt(true))
        // More than 4000 bytes on disk shows that recording ran well past the 44-byte WAV header.
        await { sheet.recordSwitch.isChecked && File(recorder()!!.recordingFilePath).length() > 4000 }
        sheet.recordSwitch.performClick()
        // Stopping produces the recorded file, and a seek bar maximum of 1000 matches the length
        // that the MediaPlayer shadow reports.
        await { recorder()!!.viewModel.recordedFile.value != null && sheet.seekBar.max == 1000 }

        sheet.playbackSwitch.performClick()
        assertTrue(recorder()!!.playerAdapter.isPlaying())
        // Stop halts playback and sets the playback switch back off.
        sheet.btnStop.performClick()
        assertEquals(false, sheet.playbackSwitch.isChecked)

        sheet.btnSend.performClick()
        await { recorder() == null && chat.attachments.singleOrNull()?.bytes != null }
        // The uploaded bytes are read little-endian as a WAV file, with RIFF at offset 0, WAVE at
        // 8 and data at 36. The data size stored at 40 must equal the total length minus the
        // 44-byte header.
        val wav = ByteBuffer.wrap(chat.attachments.single().bytes!!).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF WAVE data", listOf(0, 8, 36).joinToString(" ") { String(wav.array(), it, 4) })
        assertEquals(wav.capacity() - 44, wav.getInt(40))
        // Every byte after the header is the 7 that the microphone source wrote.
        assertTrue(wav.capacity() > 4000 && wav.array().drop(44).all { it == 7.toByte() })
        activity.send("Listen")
        await { chat.messages.last().content == "Listen" }
        val sent = chat.messages.last().attachments.single()
        // The file name is Recording_ followed by digits and underscores, ending in .wav.
        assertTrue(sent.fileName, sent.fileName.matches(Regex("Recording_[0-9_]+\\.wav")))
        assertEquals("audio/wav", sent.mimeType)
    }

    @Test
    fun theThreadsAttachmentsOpenFromItsToolbarAPageAtATimeAndSaveWhereTheUserChooses() {
        // The two attachments hold the bytes {7, 0} and {7, 1}, so the saved download shows which
        // of them was taken.
        val files = listOf("map.png" to "image/png", "notes.pdf" to "application/pdf")
            .mapIndexed { i, (name, type) -> ChatStandIn.Attachment("att-y$i", "chat_threads", name, type, "staff1", byteArrayOf(7, i.toByte())) }
        chat.attachments += files
        chat.messages += ChatStandIn.Message("m-files", "thread-1", "Homework files", Instant.now().toString(), "staff1", attachments = files)
        val activity = inbox()
        activity.openThread("Math questions")
        (activity.screen() as MessagesThreadFragment).binding.toolbarChat.menu.performIdentifierAction(R.id.menuThreadAttachments, 0)
        await { activity.screen() is MessagesThreadAttachmentsFragment }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerviewAttachments)
        await { list.childCount == 2 }
        assertEquals(listOf("map.png", "notes.pdf"), (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tvAttachmentName).text.toString() })

        list.getChildAt(1).findViewById<View>(R.id.btnOptions).performClick()
        // On this screen the options sheet sits in the parent manager of the attachments screen,
        // not in a child manager.
        val options = { activity.screen()!!.parentFragmentManager.fragments.firstOrNull { it is AttachmentOptionsBottomSheetDialog }?.view }
        await { options() != null }
        val saved = activity.download(options()!!)
        await { saved.size() == 2 }
        // notes.pdf is the second attachment, so the saved bytes are 7 then 1.
        assertArrayEquals(byteArrayOf(7, 1), saved.toByteArray())
    }

    @Test
    fun theThreadsInfoShowsItsFilesAndStudentsAndMutesThem() {
        val file = ChatStandIn.Attachment("att-z", "chat_threads", "rules.pdf", "application/pdf", "staff1", byteArrayOf(3))
        chat.attachments += file
        // The new thread has six members, four of them students, and its one message carries
        // rules.pdf.
        chat.threads += ChatStandIn.Thread("thread-9", "Class chat", listOf("guardian1", "staff1", "student1", "student2", "student3", "student4"))
        chat.messages += ChatStandIn.Message("m-rules", "thread-9", "Class rules", Instant.now().toString(), "staff1", attachments = listOf(file))
        val activity = inbox("guardian@school.example")
        activity.openThread("Class chat")
        (activity.screen() as MessagesThreadFragment).binding.toolbarChat.menu.performIdentifierAction(R.id.menuThreadInfo, 0)
        await { activity.screen() is ThreadInfoFragment }
        val files = activity.findViewById<RecyclerView>(R.id.fileContainer)
        val students = activity.findViewById<RecyclerView>(R.id.studentsContainer)
        // The students are counted through the adapter because not all of them need to be laid
        // out. Once clicked, showMore hides itself.
        await { files.childCount == 1 && (students.adapter?.itemCount ?: 0) == 4 }
        assertEquals("rules.pdf", files.getChildAt(0).findViewById<TextView>(R.id.tvAttachmentName).text)
        activity.click(R.id.showMore)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.showMore).visibility)

        // Ticking all students is expected to set studentsMuted on standIn's thread.
        activity.findViewById<CheckBox>(R.id.allStudentsCheckBox).performClick()
        await { chat.threads.last().studentsMuted }
    }

    @Test
    fun anAudioBubbleShownForAnotherAttachmentShowsItStoppedAndLeavesThePlayingOne() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val files = listOf("a.wav", "b.wav").mapIndexed { i, name -> ChatStandIn.Attachment("att-w$i", "chat_threads", name, "audio/wav", "staff1", byteArrayOf(1)) }
        chat.attachments += files
        chat.messages += ChatStandIn.Message("m-songs", "thread-1", "Two songs", Instant.now().toString(), "staff1", attachments = files)
        val activity = inbox()
        activity.openThread("Math questions")
        val bubbles = activity.messageView("Two songs").findViewById<RecyclerView>(R.id.rvAttachments)
        await { bubbles.childCount == 2 }
        // The holder for the first bubble, a.wav, is started, and the same holder is then rebound
        // to position 1.
        val holder = bubbles.getChildViewHolder(bubbles.getChildAt(0))
        val toggle = holder.itemView.findViewById<CompoundButton>(R.id.attachment_audio_play_pause_toggle_button)
        toggle.performClick()
        // Scrolled on, the holder that plays a.wav comes back for b.wav.
        bubbles.adapter!!.bindViewHolder(holder, 1)
        // The rebound toggle must show stopped for b.wav while the adapter's player keeps playing
        // a.wav.
        assertEquals(false, toggle.isChecked)
        assertTrue((bubbles.adapter as app.chat.attachments.AttachmentsAdapter).playerAdapter.isPlaying())
    }

    @Test
    fun theInboxKeepsItsPagesWhenTheUserComesBackFromAThread() {
        val activity = inbox()
        activity.openThread("Math questions")
        // threadListReads counts standIn's thread-list fetches. Coming back from the thread must
        // leave it unchanged, so the inbox keeps the pages it already loaded.
        val reads = chat.threadListReads
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.screen() is MessagesListFragment && activity.rows(R.id.rvMessages).size == 4 }
        // About a second of looper and real time lets any delayed reload happen before the count
        // is compared.
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        assertEquals(reads, chat.threadListReads)
    }

    @Test
    fun aScrollToTheBottomShowsTheInboxsLastThread() {
        // Twelve clubs plus the two seeded threads make 14 items, so the last position is 13.
        repeat(12) { chat.threads += ChatStandIn.Thread("thread-s$it", "Club $it", listOf("staff1", "student1")) }
        val activity = inbox()
        val list = activity.findViewById<RecyclerView>(R.id.rvMessages)
        await { list.adapter!!.itemCount == 14 }
        list.scrollToPosition(0)
        idle()
        val fragment = activity.screen() as MessagesListFragment
        // The event is emitted from the view's lifecycle scope. The list must then scroll so that
        // position 13 is the last one visible.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.viewModel.scrollToBottomEvents.emit(Unit) }
        idle()
        assertEquals(13, (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
    }

    @Test
    fun aPickedVideoIsUploaded() {
        val activity = inbox()
        activity.openThread("Math questions")
        activity.attach(R.id.optionVideo)
        val clip = file("clip.mp4", 12)
        activity.pick(clip)
        // The video is uploaded like a photo, and its 12 bytes must reach standIn unchanged.
        await { chat.attachments.singleOrNull()?.bytes != null }
        assertArrayEquals(clip.readBytes(), chat.attachments.single().bytes)
    }

    @Test
    fun theAttachmentViewerOpensWithItsArgumentsReadBackFromAParcel() {
        val activity = inbox()
        val parcel = Parcel.obtain()
        // The arguments are written to a Parcel and read back with AttachmentUI's class loader, so
        // the array of AttachmentUI can be rebuilt before navigation.
        parcel.writeBundle(bundleOf("attachments" to arrayOf(AttachmentUI("att-v", "https://files.example/map.png", "map.png", "image/png")), "position" to 0))
        parcel.setDataPosition(0)
        activity.navigateTo(R.id.attachmentViewerFragment, parcel.readBundle(AttachmentUI::class.java.classLoader)!!)
        await { activity.screen() is AttachmentViewerFragment }
        assertEquals("map.png", (activity.screen() as AttachmentViewerFragment).viewModel.currentAttachment.value?.fileName)
    }

    @Test
    fun aFileAddedInTheAttachmentsSheetTakesASlotAndIsTypedByItsLastExtension() {
        val activity = inbox()
        activity.openThread("Math questions")
        activity.attach(R.id.optionLink)
        val sheet = activity.screen()!!.childFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single()
        // This is the sheet's own view model. With one slot left, adding photo.v2.png takes that
        // slot, leaving 0, and its type comes from the last extension, png, giving image/png.
        val viewModel = ViewModelProvider(sheet)[AttachmentUploadViewModel::class.java]
        viewModel.folderPath.value = "chat_threads"
        viewModel.remainingCount = 1
        viewModel.addFile(null, null, LinkAttachment(), "photo.v2.png", 0)
        idle()
        assertEquals(0 to "image/png", viewModel.remainingCount to viewModel.addedAttachments.single().mime_type)
    }

    @Test
    fun anAttachmentRowListReportsAShorterListInPlaceOfALongerOneAsItHoldsIt() {
        // The observer adds inserted counts and subtracts removed ones. Two items replaced by one
        // must therefore net to 1, whatever mix of inserts and removals the adapter reports.
        val adapter = AttachmentAdapter { _, _ -> }
        // What a RecyclerView makes of the adapter's reports.
        var shown = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { shown += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { shown -= itemCount }
        })
        adapter.setItems(listOf(AttachmentUI("a1", "https://files.example/1.png"), AttachmentUI("a2", "https://files.example/2.png")))
        adapter.setItems(listOf(AttachmentUI("a3", "https://files.example/3.png")))
        assertEquals(1, shown)
    }
}
