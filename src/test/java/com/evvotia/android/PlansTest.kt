/*
 * Robolectric tests of the premium plans flow: from the home tab to PlanActivity, then a plan's
 * invoice, then the store payment driven through IabHelper's test hooks. openThreeMonthsInvoice is
 * the common path: it waits for the two plans from the server, checks the offer texts, and opens
 * the three months invoice by its row or by a banner. The tests then check that a cancelled or
 * unconfirmed purchase leaves the user unpaid, that a missing store app is offered for install,
 * that the list and invoice survive a recreation, and that a foreign number never reaches the
 * plans.
 */
package com.evvotia.android

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.getRepository
import com.evvotia.android.util.openPlansActivity
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.PlanActivity
import com.evvotia.android.view.fragments.InvoiceFragment
import com.evvotia.android.view.fragments.PlansFragment
import ir.myket.billingclient.IabHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlansTest {
    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /** The shown plain dialog (CustomDialog) whose texts hold [text]. */
    private fun dialogWith(text: String): Dialog? = ShadowDialog.getShownDialogs()
        .firstOrNull { it.isShowing && text in Host.texts(it.window!!.decorView) }

    /** From the home tab's "get premium" button to the invoice of the three months plan, by its row or by its banner. */
    private fun openThreeMonthsInvoice(phone: String, byBanner: Boolean = false) {
        // The plan list loads after the activity starts, so the wait covers both PlanActivity and
        // the adapter's two rows before the screen is read.
        Host.openMain(phone)
        Host.click(R.id.txt_getPremium)
        val plans = { Host.current?.findViewById<RecyclerView>(R.id.plansRecyclerView) }
        assertTrue(Host.runUntil(5_000) { Host.current is PlanActivity && plans()?.adapter?.itemCount == 2 })
        val screen = Host.texts(Host.current!!.window.decorView)
        assertTrue(screen.toString(), screen.containsAll(listOf("One month", "Three months", "288,000", "10% off your first plan", "WELCOME10")))
        if (byBanner) {
            // The banner list is scrolled to its start and polled until its first holder is bound,
            // since only bound holders can be clicked.
            val banners = Host.view<RecyclerView>(R.id.sliderView)!!.apply { scrollToPosition(0) }
            assertTrue(Host.runUntil(2_000) { banners.findViewHolderForAdapterPosition(0) != null })
            banners.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        } else plans()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Both paths must land on the same invoice, recognised by its title.
        assertTrue(Host.runUntil(3_000) { Host.view<TextView>(R.id.txt_invoiceTitle)?.text == "Three months plan" })
    }

    @Test
    fun plansFromRoomOpenAnInvoiceWhoseStoreFlowLeavesTheUserUnpaid() {
        openThreeMonthsInvoice("09120000101")
        // Only the presence of the three amounts on screen is checked, not their order.
        assertTrue(Host.texts(Host.current!!.window.decorView).containsAll(listOf("360,000", "288,000", "96,000")))
        Host.click(R.id.frm_payment)
        // The store stand-in ends the flow cancelled: nothing is sent to myket/verify, whose unpaid answer would show an error.
        assertFalse(Host.runUntil(2_000) { dialogWith(string(R.string.paymentError)) != null })
        // The invoice stays open after the cancelled flow.
        assertEquals("Three months plan", Host.view<TextView>(R.id.txt_invoiceTitle)?.text)
        assertFalse(UserDataHandler().isPremium)
    }

    @Test
    fun aPurchaseIsCheckedByTheServerWhichAnswersUnpaid() {
        openThreeMonthsInvoice("09120000102")
        // A purchase token is queued, so the store flow ends with a purchase that the app then has
        // checked by the server.
        IabHelper.queuePurchaseForTest("test-token-102")
        Host.click(R.id.frm_payment)
        assertTrue(Host.runUntil(5_000) { dialogWith(string(R.string.paymentError)) != null })
        val error = dialogWith(string(R.string.paymentError))!!
        assertTrue(Host.texts(error.window!!.decorView).contains("The purchase could not be confirmed with the app store."))
        // The dialog's action leaves the invoice for the plan list, seen as the invoice title gone
        // and the list present.
        error.findViewById<View>(R.id.txt_customDialogAction).performClick()
        assertTrue(Host.runUntil(2_000) { Host.view<View>(R.id.txt_invoiceTitle) == null && Host.view<View>(R.id.plansRecyclerView) != null })
        assertFalse(UserDataHandler().isPremium)
    }

    @Test
    fun withoutTheStoreAppTheInvoiceOffersToInstallIt() {
        // This flag outlives the test, so finally puts it back even when an assert fails and later
        // tests still see the store installed.
        IabHelper.setStoreInstalledForTest(false)
        try {
            // By banner here, so the install offer is also reached through that path.
            openThreeMonthsInvoice("09120000103", byBanner = true)
            assertTrue(Host.runUntil(2_000) { dialogWith(string(R.string.noInstallMyketDescription)) != null })
        } finally {
            IabHelper.setStoreInstalledForTest(true)
        }
    }

    @Test
    fun plansOpenedOnAPlanKeepOneListAndOneInvoiceThroughARecreation() {
        Host.openMain("09120000105")
        // Opens PlanActivity straight on plan id 2 from the repository, the plan whose invoice is
        // titled Three months plan.
        openPlansActivity(Host.current as MainActivity, getRepository().getPlans().first { it.id == 2 })
        assertTrue(Host.runUntil(5_000) { Host.view<TextView>(R.id.txt_invoiceTitle)?.text == "Three months plan" })
        // recreate hands back the controller, whose get gives the new instance; idling then lets
        // the restored fragments settle.
        val plans = Host.controllers.last().recreate().get() as PlanActivity
        shadowOf(Looper.getMainLooper()).idle()
        // After the recreation there is exactly one list and one invoice, with a single back stack
        // entry, not a second copy of either.
        assertEquals(listOf(PlansFragment::class.java, InvoiceFragment::class.java), plans.supportFragmentManager.fragments.map { it.javaClass })
        assertEquals(1, plans.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aForeignUserNeverReachesThePlans() {
        // A number with a country code: the home tab has no premium button, and the account row
        // does not open the plans.
        Host.openMain("+447700900104")
        assertEquals(null, Host.view<View>(R.id.txt_getPremium))
        Host.click(R.id.profile)
        assertTrue(Host.runUntil(3_000) { Host.view<View>(R.id.ll_account) != null })
        Host.click(R.id.ll_account)
        // false means the whole second passed without PlanActivity becoming current.
        assertFalse(Host.runUntil(1_000) { Host.current is PlanActivity })
    }
}
