/*
 * Works the support-ticket screens against the test backend: the ticket list in MainActivity's
 * ticket tab, the FAQ that comes before a new ticket, the new-ticket form with its attachments,
 * and a ticket's reply thread. Tickets and support answers are seeded through ApiClient and the
 * backend before the app launches. The tests then act on the views and check the results on
 * screen, in UserDataHandler's unread count and on the server. No system screen opens under
 * Robolectric, so pick and allowStorage deliver the results a real picker or permission dialog
 * would send, and pullToRefresh calls the refresh listener directly.
 */
package com.evvotia.android

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evvotia.android.ticket.activities.AddTicketActivity
import com.evvotia.android.ticket.activities.TicketActivity
import com.evvotia.android.ticket.activities.TicketRepliesActivity
import com.evvotia.android.ticket.bottomsheet.TicketCategoryBottomSheet
import com.evvotia.android.ticket.bottomsheet.TicketFaqAnswerBottomSheet
import com.evvotia.android.ticket.bottomsheet.TicketReplyInputBottomSheet
import com.evvotia.android.ticket.fragments.TicketFaqCategoryFragment
import com.evvotia.android.ticket.fragments.TicketFaqFragment
import com.evvotia.android.ticket.javautil.OpenActivitiesHandler
import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.webservice.ApiClient
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File
import java.io.SequenceInputStream
import java.net.URL

/** J18, J18a, J18b, J19: the ticket tab, the FAQ before a ticket, a new ticket with a file, and the conversation. */
@RunWith(RobolectricTestRunner::class)
class TicketTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Runs every task queued on the main looper, so the work a click posted is done before the
     * next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun list(id: Int) = Host.view<RecyclerView>(id)
    /**
     * Texts of the row at that adapter position; the row must be laid out, because
     * findViewHolderForAdapterPosition returns null otherwise and the !! throws.
     */
    private fun rowTexts(id: Int, row: Int) = Host.texts(list(id)!!.findViewHolderForAdapterPosition(row)!!.itemView)
    /**
     * Depth-first search for the first view with a click listener, starting with the view itself,
     * since a row's listener may be set on an inner view rather than on the row.
     */
    private fun clickable(v: View): View? = if (v.hasOnClickListeners()) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
    private fun clickRow(id: Int, row: Int) { clickable(list(id)!!.findViewHolderForAdapterPosition(row)!!.itemView)!!.performClick(); idle() }
    /**
     * Sets the text directly, so text watchers still fire without any keyboard input.
     */
    private fun type(id: Int, text: String) = Host.view<EditText>(id)!!.setText(text)
    private fun text(id: Int) = Host.view<TextView>(id)?.text?.toString()

    /** A ticket the user sent earlier, through the app's Api: it is created, then completed. */
    private fun sendTicket(subject: String, description: String) {
        // addTicket returns the first reply's id, and that id, sent as a form body, completes the
        // ticket.
        val reply = ApiClient.api.addTicket(subject, description, 1, 1).execute().body()!!.result!!.ticketReply.id
        ApiClient.api.completeTicket(RequestBody.create(MultipartBody.FORM, reply.toString())).execute()
    }

    /** [answered] of the newest tickets get a support reply before the app starts. */
    private fun openTicketTab(phone: String, tickets: Int = 0, answered: Int = 0) {
        Host.logIn(phone)
        // Tickets are made in order, so the highest number is the newest.
        for (i in 1..tickets) sendTicket("Ticket $i", "Description of ticket $i")
        // Answers the first entries of page 0 of the list, which comes newest first, so the newest
        // tickets get the answers.
        for (t in ApiClient.api.ticketList(0).execute().body()!!.result!!.tickets.take(answered))
            Host.backend.answerTicket(t.ticketCode, "Nima from support", "Please update the app.")
        // The app starts only after seeding, so its first ticket request already sees the answers.
        Host.launch()
        assertTrue(Host.runUntil(15_000) { Host.current is MainActivity && Host.view<View>(R.id.ticket) != null })
        Host.click(R.id.ticket)
        // Either the list or the empty view means the tab has loaded.
        assertTrue(Host.runUntil(5_000) { list(R.id.rec_tickets) != null || Host.view<View>(R.id.ll_emptyTickets) != null })
    }

    /** Ticket tab → new ticket → the FAQ categories of TicketActivity. */
    private fun openFaq() {
        Host.click(R.id.frm_newTicket)
        // The FAQ has loaded once both categories are in its list.
        assertTrue(Host.runUntil(5_000) { Host.current is TicketActivity && list(R.id.rec_category)?.adapter?.itemCount == 2 })
    }

    /**
     * A real file in the cache directory, reached through a file Uri.
     */
    private fun file(name: String, bytes: ByteArray): Uri =
        Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(bytes) })

    /** A file another app shares as a stream, as a cloud or downloads app does: only its first part is at hand at once. */
    private fun shared(name: String, bytes: ByteArray): Uri = Uri.parse("content://com.example.files/$name").also { uri ->
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) {
            // The content is split at 8,192 bytes into two streams, so a single read or
            // available() sees only the first part and only reading to the end gives the whole
            // size; callers pass larger files, 3 × 1024 × 1024 bytes below.
            SequenceInputStream(ByteArrayInputStream(bytes, 0, 8192), ByteArrayInputStream(bytes, 8192, bytes.size - 8192))
        }
    }

    /** Answers the storage picker the screen started with the chosen files, as the system picker would. */
    private fun pick(vararg files: Uri) {
        // The picker must have been started for a result from the current screen, with the
        // GET_CONTENT action.
        val started = shadowOf(Host.current).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        assertEquals(started.intent, shadowOf(app).nextStartedActivity) // the picker, not one of the app's screens
        val data = Intent()
        // One file comes back as the intent's data; several come back as ClipData items in the
        // order given, as the system picker returns them.
        if (files.size == 1) data.data = files[0]
        else data.clipData = ClipData.newRawUri("", files[0]).apply { files.drop(1).forEach { addItem(ClipData.Item(it)) } }
        // Delivers the result to the screen's onActivityResult, then runs whatever that posted.
        shadowOf(Host.current).receiveResult(started.intent, Activity.RESULT_OK, data)
        idle()
    }

    /** Answers the system's permission dialog, which the screen asked for storage access, with "allow". */
    private fun allowStorage() {
        // A permission request goes out as an activity started for a result with the
        // request-permissions action, and the test reads it in place of a real dialog.
        val asked = shadowOf(Host.current).nextStartedActivityForResult
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.intent.action)
        assertEquals(asked.intent, shadowOf(app).nextStartedActivity)
        // Exactly the read-storage permission has to be asked for.
        val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        assertArrayEquals(storage, asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
        // Granted in the shadow before the result arrives, so checks made while it is handled see
        // the grant.
        shadowOf(app).grantPermissions(*storage)
        // The result carries the permission names and their grant results in the extras the
        // system's permission screen would fill in.
        shadowOf(Host.current).receiveResult(asked.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", storage)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED)))
        idle()
    }

    /**
     * Visibility of the unread badge on the MainActivity the application holds, which stays
     * readable while another screen is on top.
     */
    private fun badge() = MyApplication.instance!!.mainActivity!!.findViewById<View>(R.id.txt_badge).visibility

    /** Pulls the screen's list down, as a user's swipe would, and waits until the refresh is over. */
    private fun pullToRefresh() {
        // In place of a swipe, the spinner is switched on and the layout's private listener is
        // fetched by reflection and called, as a real pull would do.
        val swipe = Host.view<SwipeRefreshLayout>(R.id.swipeRefresh)!!.apply { isRefreshing = true }
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The screen clears isRefreshing when its reload ends, and the test waits for that.
        assertTrue(Host.runUntil(5_000) { !swipe.isRefreshing })
    }

    @Test
    fun ticketTabPagesTheUsersTicketsUnderTheRoomHeaderAndOpensOneWhoseAnswerIsThenRead() {
        // Six tickets, of which the two newest are answered.
        openTicketTab("09120000601", tickets = 6, answered = 2)
        // All six come in the first page.
        assertTrue(Host.runUntil(5_000) { list(R.id.rec_tickets)!!.adapter!!.itemCount == 6 })
        val screen = Host.texts(Host.current!!.window.decorView)
        assertTrue(screen.toString(), screen.containsAll(listOf("Support", "Send us a ticket", "Most answers are in the FAQ.", "Your tickets")))
        val first = rowTexts(R.id.rec_tickets, 0)
        // Row 0 is Ticket 6, the newest, showing its one unread answer.
        assertTrue(first.toString(), first.containsAll(listOf("Ticket 6", "Waiting for an answer", "1 new messages")))
        // One unread answer for each answered ticket gives 2, and the tab badge shows.
        assertEquals(2, UserDataHandler().getUnreadTicketCount())
        assertEquals(View.VISIBLE, badge())

        clickRow(R.id.rec_tickets, 0)
        // The thread has the support answer on top and the user's own first message below it.
        assertTrue(Host.runUntil(5_000) { Host.current is TicketRepliesActivity && list(R.id.rec_replies)?.adapter?.itemCount == 2 })
        val answer = rowTexts(R.id.rec_replies, 0)
        assertTrue(answer.toString(), answer.containsAll(listOf("Nima from support", "Please update the app.")))
        assertTrue(rowTexts(R.id.rec_replies, 1).containsAll(listOf("Me", "Description of ticket 6")))
        // The code shown is the ticketCode extra the screen was opened with.
        assertEquals((Host.current!!.intent.getIntExtra("ticketCode", 0)).toString(), text(R.id.txt_ticketCode))
        // Opening the thread reads its answer: 2 − 1 leaves 1 unread.
        assertEquals(1, UserDataHandler().getUnreadTicketCount())
        // Pulled to refresh: the answer is read now, so the count stays.
        pullToRefresh()
        assertEquals(1, UserDataHandler().getUnreadTicketCount())
        assertEquals(View.VISIBLE, badge())

        Host.current!!.onBackPressed()
        // Back on the list, the second row has to be laid out before it can be clicked.
        assertTrue(Host.runUntil(3_000) { Host.current is MainActivity && list(R.id.rec_tickets)?.findViewHolderForAdapterPosition(1) != null })
        clickRow(R.id.rec_tickets, 1)
        assertTrue(Host.runUntil(5_000) { Host.current is TicketRepliesActivity && list(R.id.rec_replies)?.adapter?.itemCount == 2 })
        // With the second answered ticket read, the count reaches 0 and the badge hides.
        assertEquals(0, UserDataHandler().getUnreadTicketCount())
        assertEquals(View.GONE, badge())
    }

    @Test
    fun faqLeadsFromCategoryToQuestionToAnswerThenFinishesOrOpensANewTicket() {
        openTicketTab("09120000602")
        // A user with no tickets sees the empty view.
        assertEquals(View.VISIBLE, Host.view<View>(R.id.ll_emptyTickets)?.visibility)
        openFaq()
        // The first category row holds only its name.
        assertEquals(listOf("Payment"), rowTexts(R.id.rec_category, 0))
        clickRow(R.id.rec_category, 0)
        assertTrue(Host.runUntil(3_000) { list(R.id.rec_faq)?.adapter?.itemCount == 2 })
        assertEquals("Payment", text(R.id.txt_category))
        // The first question opens its answer in a sheet.
        clickRow(R.id.rec_faq, 0)
        assertTrue(Host.runUntil(3_000) { Host.shownDialogs().any { it is TicketFaqAnswerBottomSheet } })
        assertEquals("How do I buy a plan?", text(R.id.txt_question))
        assertEquals("Open Plans and pick one.", text(R.id.txt_answer)?.trim())
        val faq = Host.current!!
        // The understood button ends the FAQ screen.
        Host.click(R.id.ll_undersatnd)
        assertTrue(faq.isFinishing)
        // "No answer" for the same question: a new ticket about it, in its category.
        Host.runUntil(1_000) { Host.current is MainActivity }
        // The same path again, this time ending with no answer.
        openFaq()
        clickRow(R.id.rec_category, 0)
        assertTrue(Host.runUntil(3_000) { list(R.id.rec_faq)?.adapter?.itemCount == 2 })
        clickRow(R.id.rec_faq, 0)
        assertTrue(Host.runUntil(3_000) { Host.shownDialogs().any { it is TicketFaqAnswerBottomSheet } })
        Host.click(R.id.txt_noAnswerAddTicket)
        assertTrue(Host.runUntil(3_000) { Host.current is AddTicketActivity })
        // The new form comes filled with the question as its subject and with the question's
        // category.
        assertEquals("How do I buy a plan?", text(R.id.edt_captionFaq))
        assertEquals("Payment", text(R.id.txt_category))
        // A direct-ticket question skips the answer.
        Host.current!!.onBackPressed()
        assertTrue(Host.runUntil(3_000) { Host.current is TicketActivity })
        // The second question opens the form directly, with an empty subject and a description
        // prompt.
        clickRow(R.id.rec_faq, 1)
        assertTrue(Host.runUntil(3_000) { Host.current is AddTicketActivity })
        assertEquals("", text(R.id.edt_captionFaq))
        assertEquals("Tell us what happened.", text(R.id.txt_ticketFaqDescription)?.trim())
    }

    @Test
    fun theCategoryCanBeChangedOnTheFaqAndOnTheFormAfterConfirming() {
        openTicketTab("09120000607")
        openFaq()
        clickRow(R.id.rec_category, 0)
        assertTrue(Host.runUntil(3_000) { list(R.id.rec_faq)?.adapter?.itemCount == 2 })
        // The category row opens the category sheet.
        Host.click(R.id.ll_category)
        assertTrue(Host.runUntil(3_000) { Host.shownDialogs().any { it is TicketCategoryBottomSheet } })
        // Rotated: the FAQ list is back over its one category list; the sheet, which lost its listener, is closed.
        Host.controllers.last().recreate()
        assertTrue(Host.runUntil(3_000) { Host.shownDialogs().isEmpty() && list(R.id.rec_faq)?.adapter?.itemCount == 2 })
        // Only the fragments inside the ticket container are kept, in order: the categories below
        // and the questions on top.
        val screens = (Host.current as TicketActivity).supportFragmentManager.fragments.filter { it.id == R.id.frm_ticketContainer }.map { it.javaClass }
        assertEquals(listOf(TicketFaqCategoryFragment::class.java, TicketFaqFragment::class.java), screens)
        Host.click(R.id.ll_category)
        assertTrue(Host.runUntil(3_000) { list(R.id.rec_ticketCategory)?.findViewHolderForAdapterPosition(1) != null })
        // The current category, in row 0, is the one checked.
        assertEquals(View.VISIBLE, list(R.id.rec_ticketCategory)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.img_checked).visibility)
        // Row 1, Playback, has a single question, so the list shrinks to one row.
        clickRow(R.id.rec_ticketCategory, 1)
        assertTrue(Host.runUntil(3_000) { Host.shownDialogs().isEmpty() && list(R.id.rec_faq)?.adapter?.itemCount == 1 })
        assertEquals("Playback", text(R.id.txt_category))
        // Its question becomes the form's subject.
        clickRow(R.id.rec_faq, 0)
        assertTrue(Host.runUntil(3_000) { Host.current is AddTicketActivity })
        assertEquals("The video stops", text(R.id.edt_captionFaq))
        // With text typed, a change of category is confirmed first; a direct category keeps the form.
        type(R.id.edt_description, "It stops at the same place every time.")
        // With a description typed, the category row first asks the user to confirm the change.
        Host.click(R.id.ll_category)
        assertTrue(Host.runUntil(3_000) { Host.view<View>(R.id.txt_changesSubmit) != null })
        Host.click(R.id.txt_changesSubmit)
        assertTrue(Host.runUntil(3_000) { list(R.id.rec_ticketCategory)?.findViewHolderForAdapterPosition(1) != null })
        // Choosing Playback again, a direct category, keeps the form and clears its subject.
        clickRow(R.id.rec_ticketCategory, 1)
        assertEquals("", text(R.id.edt_captionFaq))
        assertEquals("Playback", text(R.id.txt_category))
        // A category with questions sends the user back to them.
        val form = Host.current!!
        Host.click(R.id.ll_category)
        assertTrue(Host.runUntil(3_000) { Host.view<View>(R.id.txt_changesSubmit) != null })
        Host.click(R.id.txt_changesSubmit)
        assertTrue(Host.runUntil(3_000) { list(R.id.rec_ticketCategory)?.findViewHolderForAdapterPosition(0) != null })
        // Row 0, Payment, has questions, so the form finishes and the user goes back to them.
        clickRow(R.id.rec_ticketCategory, 0)
        assertTrue(form.isFinishing)
    }

    /** Ticket tab → new ticket → "Playback", a category that goes straight to the new-ticket form. */
    private fun openAddTicket(phone: String) {
        openTicketTab(phone)
        openFaq()
        // Category row 1 is Playback.
        clickRow(R.id.rec_category, 1)
        assertTrue(Host.runUntil(3_000) { Host.current is AddTicketActivity })
        assertEquals("Playback", text(R.id.txt_category))
    }

    @Test
    fun newTicketWithAFileIsSentAndShownWithTheStoredFile() {
        openAddTicket("09120000603")
        // A subject and a description long enough to pass the form's checks.
        type(R.id.edt_captionFaq, "Player freezes")
        type(R.id.edt_description, "The video stops after ten seconds.")
        // The first attach asks for storage access; the picker opens once it is granted.
        Host.click(R.id.ll_attachFile)
        // Kept so the test can later check that the form finishes once the ticket is sent.
        val add = Host.current!!
        allowStorage()
        // These bytes are compared below with the server's copy.
        val log = "frame 120: decoder stalled\n".toByteArray()
        pick(file("player-log.txt", log))
        assertTrue(Host.runUntil(2_000) { list(R.id.rec_attachFiles)?.findViewHolderForAdapterPosition(0) != null })
        assertTrue(rowTexts(R.id.rec_attachFiles, 0).contains("player-log.txt"))
        // Sending replaces the form with the new ticket's thread, which holds the one first
        // message.
        Host.click(R.id.frm_submit)
        assertTrue(Host.runUntil(10_000) { Host.current is TicketRepliesActivity && list(R.id.rec_replies)?.adapter?.itemCount == 1 })
        assertTrue(add.isFinishing)
        val screen = Host.texts(Host.current!!.window.decorView)
        assertTrue(screen.toString(), screen.containsAll(listOf("The video stops after ten seconds.", "player-log.txt", "Playback", "Answer time")))
        // The attachment opens the server's copy, which holds the file's bytes.
        val attach = list(R.id.rec_replies)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rec_attaches)
        attach.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The view intent's data is an HTTP URL on the backend, and reading it returns exactly the
        // bytes written above.
        assertArrayEquals(log, URL(opened.dataString).readBytes())
        // The ticket tab behind lists the new ticket.
        val main = Host.controllers.first { it.get() is MainActivity }.get()
        assertTrue(Host.runUntil(3_000) { main.findViewById<RecyclerView>(R.id.rec_tickets).adapter!!.itemCount == 1 })
    }

    @Test
    fun newTicketRulesRequireTextAndRefuseWrongTypeTooBigAndTooManyFiles() {
        openAddTicket("09120000604")
        // Granted beforehand, so attaching opens the picker without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // With both fields empty, both get the required message.
        Host.click(R.id.frm_submit)
        assertEquals("This field is required", text(R.id.txt_subjectError))
        assertEquals("This field is required", text(R.id.txt_descError))
        // 2 characters are under the subject's minimum of 3, and 9 are under the description's 15.
        type(R.id.edt_captionFaq, "No")
        type(R.id.edt_description, "Too short")
        Host.click(R.id.frm_submit)
        assertEquals("The text must be at least 3 characters long", text(R.id.txt_subjectError))
        assertEquals("The description must be at least 15 characters long", text(R.id.txt_descError))
        // Files: a type not allowed and two over the size limit (one shared as a stream) are marked and block sending.
        Host.click(R.id.ll_attachFile)
        // 10 bytes of a refused type, then twice 3 × 1024 × 1024 = 3,145,728 bytes, above the
        // 2.048 MB in the message; the last file comes from shared, whose first read yields only
        // 8,192 bytes.
        pick(file("setup.exe", ByteArray(10)), file("photo.jpg", ByteArray(3 * 1024 * 1024)), shared("scan.png", ByteArray(3 * 1024 * 1024)))
        // Row 2 has to be laid out before the rows are read.
        assertTrue(Host.runUntil(2_000) { list(R.id.rec_attachFiles)?.findViewHolderForAdapterPosition(2) != null })
        assertTrue(rowTexts(R.id.rec_attachFiles, 0).contains("This file type can't be attached"))
        assertTrue(rowTexts(R.id.rec_attachFiles, 1).contains("The selected file is bigger than 2.048 MB"))
        assertTrue(rowTexts(R.id.rec_attachFiles, 2).contains("The selected file is bigger than 2.048 MB"))
        type(R.id.edt_captionFaq, "Player freezes")
        type(R.id.edt_description, "The video stops after ten seconds.")
        // The text is valid now, but the marked files still block sending: a toast shows, the form
        // stays and the server has no ticket.
        Host.click(R.id.frm_submit)
        assertEquals("Remove the files that could not be attached, then send again", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.txt_toast).text)
        assertTrue(Host.current is AddTicketActivity)
        assertEquals(0, ApiClient.api.ticketList(0).execute().body()!!.result!!.tickets.size)
        // Count: two more files would pass the limit of three, so none of them is added.
        Host.click(R.id.ll_attachFile)
        // 3 files on the list + 2 picked = 5, which is over 3, so the count stays at 3 and the
        // limit alert shows.
        pick(file("a.txt", "a".toByteArray()), file("b.txt", "b".toByteArray()))
        assertEquals(3, list(R.id.rec_attachFiles)!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, Host.view<View>(R.id.li_limit_count_alert)?.visibility)
        assertEquals("You can attach up to 3 files", text(R.id.txt_description_count_error))
    }

    @Test
    fun aFileTheServerRefusesLeavesTheTicketOpenUntilItIsRemovedAndSentAgain() {
        openAddTicket("09120000606")
        type(R.id.edt_captionFaq, "Player freezes")
        type(R.id.edt_description, "The video stops after ten seconds.")
        // Granted up front, so the attach tap goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        Host.click(R.id.ll_attachFile)
        // "readme_txt" ends in "txt", so the app lets it through; the server wants a ".txt" extension.
        pick(file("readme_txt", "x".toByteArray()), file("ok.txt", "fine".toByteArray()))
        assertTrue(Host.runUntil(2_000) { list(R.id.rec_attachFiles)?.findViewHolderForAdapterPosition(1) != null })
        Host.click(R.id.frm_submit)
        // The server's refusal turns the submit label into Retry and marks the first file's row.
        assertTrue(Host.runUntil(10_000) { text(R.id.txt_submit) == "Retry" })
        assertEquals(View.VISIBLE, list(R.id.rec_attachFiles)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.txt_error).visibility)
        // Nothing is created on the server after the refusal.
        assertEquals(0, ApiClient.api.ticketList(0).execute().body()!!.result!!.tickets.size)
        // Removing the refused file leaves ok.txt alone in the list.
        list(R.id.rec_attachFiles)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.crd_delete).performClick()
        idle()
        assertEquals(1, list(R.id.rec_attachFiles)!!.adapter!!.itemCount)
        Host.click(R.id.frm_submit)
        assertTrue(Host.runUntil(10_000) { Host.current is TicketRepliesActivity && list(R.id.rec_replies)?.adapter?.itemCount == 1 })
        // The second send creates one ticket whose one reply carries only ok.txt.
        val reply = ApiClient.api.ticketList(0).execute().body()!!.result!!.tickets.single()
        val files = ApiClient.api.showTicket(reply.ticketCode).execute().body()!!.result!!.ticket.ticketReplies.single().files
        assertEquals(listOf("ok.txt"), files.map { it.fileName })
    }

    @Test
    fun aReplyWithAFileIsSentAndShownAtTheTop() {
        Host.logIn("09120000605")
        // Seeds one ticket through the Api, then reads its code from the list.
        sendTicket("Login problem", "The code never arrives by SMS.")
        val code = ApiClient.api.ticketList(0).execute().body()!!.result!!.tickets[0].ticketCode
        Host.launch()
        assertTrue(Host.runUntil(15_000) { Host.current is MainActivity })
        // Opens the thread straight from MainActivity through the app's own helper, passing the
        // ticket's code.
        Host.start(OpenActivitiesHandler.openTicketRepliesActivity(Host.current, code, false))
        assertTrue(Host.runUntil(5_000) { list(R.id.rec_replies)?.adapter?.itemCount == 1 })
        assertEquals(View.GONE, Host.current!!.findViewById<View>(R.id.ll_waitingTicketResponse).visibility) // the answer-time note follows a new ticket only
        // Replies go through the input sheet, which applies the 3-character rule as well: ok has
        // 2.
        Host.click(R.id.ll_newMessage)
        assertTrue(Host.runUntil(3_000) { Host.shownDialogs().any { it is TicketReplyInputBottomSheet } })
        type(R.id.edt_text, "ok")
        Host.click(R.id.frm_submit)
        assertEquals("The text must be at least 3 characters long", text(R.id.txt_subjectError))
        type(R.id.edt_text, "It works now, here is the log.")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The sheet's own attach button; the permission was granted just before.
        Host.click(R.id.frm_attachFile)
        pick(file("sms-log.txt", "no sms at 10:02\n".toByteArray()))
        assertTrue(Host.runUntil(2_000) { list(R.id.rec_attach)?.findViewHolderForAdapterPosition(0) != null })
        Host.click(R.id.frm_submit)
        // Two replies and no sheet left mean the reply was sent and the sheet closed.
        assertTrue(Host.runUntil(10_000) { list(R.id.rec_replies)?.adapter?.itemCount == 2 && Host.shownDialogs().isEmpty() })
        // The new reply heads the list, and the server's copy also keeps the newest first.
        val top = rowTexts(R.id.rec_replies, 0)
        assertTrue(top.toString(), top.containsAll(listOf("It works now, here is the log.", "sms-log.txt", "Me")))
        val stored = ApiClient.api.showTicket(code).execute().body()!!.result!!.ticket.ticketReplies
        assertEquals(listOf("It works now, here is the log.", "The code never arrives by SMS."), stored.map { it.description })
        // A reply without a file, sent from the website, takes the top row on a refresh and shows no attachment.
        val ticketId = ApiClient.api.showTicket(code).execute().body()!!.result!!.ticket.id
        val web = ApiClient.api.addTicketReply("Sent from the website.", ticketId).execute().body()!!.result!!.ticketReply.id
        ApiClient.api.completeTicket(RequestBody.create(MultipartBody.FORM, web.toString())).execute()
        pullToRefresh()
        val newest = rowTexts(R.id.rec_replies, 0)
        assertTrue(newest.toString(), "Sent from the website." in newest && "sms-log.txt" !in newest)
    }
}
