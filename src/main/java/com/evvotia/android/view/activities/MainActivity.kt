/*
 * Hosts the app's four main tabs (home, search, tickets, profile) behind a bottom navigation bar
 * and routes tab taps, back presses and incoming message intents to MyFragmentManager by tag and
 * list index. onCreate must build the fragment list and hand it to MyFragmentManager before the
 * navigation listener is wired. The home tab is selected first. It then asks the server for
 * promotional and system-status dialogs and shows each one that comes back. Launch-intent message
 * data is replayed through onNewIntent once a main fragment is on screen. The instance registers
 * itself in MyApplication for its lifetime and clears that link in onDestroy.
 */
package com.evvotia.android.view.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evvotia.android.R
import com.evvotia.android.appMessages.FireBaseDataHandler
import com.evvotia.android.constant.Constant
import com.evvotia.android.extensions.showLongCustomToast
import com.evvotia.android.model.Action
import com.evvotia.android.model.CustomDialogModel
import com.evvotia.android.model.GetDialogs
import com.evvotia.android.model.GetSystemStatusResponse
import com.evvotia.android.model.PremiumDialog
import com.evvotia.android.model.ShowPlanExpiredDialog
import com.evvotia.android.model.SystemItem
import com.evvotia.android.repositories.GetDialogsRepository
import com.evvotia.android.ticket.fragments.TicketListFragment
import com.evvotia.android.ticket.javautil.BadgeHandler
import com.evvotia.android.util.ActionsHandler
import com.evvotia.android.util.ConnectionHandler
import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.util.SurveyDialogHandler
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.customDialogData
import com.evvotia.android.util.downloadVideo
import com.evvotia.android.util.initActionHandler
import com.evvotia.android.util.openPlansActivity
import com.evvotia.android.view.bottomsheet.DownloadQualityBottomSheet
import com.evvotia.android.view.bottomsheet.ExitBottomSheet
import com.evvotia.android.view.dialogs.CustomDialog
import com.evvotia.android.view.dialogs.UpdateAppDialogFragment
import com.evvotia.android.view.dialogs.UpkeepDialogFragment
import com.evvotia.android.view.fragments.HomeFragment
import com.evvotia.android.view.fragments.ProfileFragment
import com.evvotia.android.view.fragments.SearchFragment

class MainActivity : AppCompatActivity() {
    var bottomNavigationView: BottomNavigationView? = null
    /**
     * Order matters: the position of each fragment here is the index passed to loadFragment (home
     * 0, search 1, tickets 2, profile 3).
     */
    var fragments: ArrayList<Fragment?> = ArrayList()
    var homeNavItem: MenuItem? = null
    var myFragmentManager: MyFragmentManager? = null
    /**
     * Stays null until onCreate assigns supportFragmentManager. Every later use either null-checks
     * it or asserts it with !!.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Holds the same object as this, typed as FragmentActivity for helpers that take one.
     */
    var mainActivity: FragmentActivity? = null
    var exitBottomSheet: ExitBottomSheet? = null
    var searchFragment: Fragment = SearchFragment()
    var homeFragment: Fragment = HomeFragment()
    var profileFragment: Fragment = ProfileFragment()
    var ticketListFragment:Fragment = TicketListFragment()
    var connectionHandler: ConnectionHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The application keeps this reference until onDestroy clears it, so other code can reach
        // the live activity.
        MyApplication.instance?.mainActivity = this
        fragmentManager = this.supportFragmentManager
        this.mainActivity = this
        fragments.add(homeFragment)
        fragments.add(searchFragment)
        fragments.add(ticketListFragment)
        fragments.add(profileFragment)


        // The list is registered before bottomNavigationHandler runs, because that handler
        // immediately loads tabs by index.
        myFragmentManager = MyFragmentManager.getInstance()
        myFragmentManager?.setMainFragments(fragments)

        // initView must run before bottomNavigationHandler, which dereferences
        // bottomNavigationView with !!. It needs setContentView above to have inflated the layout.
        initView()
        bottomNavigationHandler()
        getDialogsHandler()
        initConnectionHandler()
        val userDataHandler = UserDataHandler()
        // The survey request is made only when UserDataHandler reports it has not been shown yet.
        if (!userDataHandler.alreadyShown){
            SurveyDialogHandler(mainActivity,fragmentManager).surveyAppRequest()
        }
        fcmDataHandler()
        initBadges()
        updateTicketBadge()
    }

    private fun initBadges() {
        BadgeHandler.initBadgeForBottomNavIndex(mainActivity, 1)
    }

    /**
     * This is public so other screens can refresh the badge after ticket changes, not only at
     * startup.
     */
    fun updateTicketBadge() {
        BadgeHandler.syncProfileBadgeVisibility(mainActivity)
    }


    /**
     * Re-delivers the activity's launch intent through onNewIntent, so a message that started the
     * app is handled like one that arrives later. There is no retry limit: the runnable reposts
     * itself until a main fragment is added and shown.
     */
    fun fcmDataHandler() {
        // retry every 40 ms until a main fragment has been added and shown
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                val getAddedShownMainFragment = MyFragmentManager.getAddedShownMainFragment(supportFragmentManager)
                if (getAddedShownMainFragment != null) {
                    // The launch intent is passed as well, so a start without message extras still
                    // reaches the FireBaseDataHandler branch, with a null payload.
                    onNewIntent(intent)
                } else{
                    handler.postDelayed(this, 40)
                }
            }
        }, 40)
    }

    private fun initConnectionHandler() {
        val rootView = window.decorView.rootView
        connectionHandler = ConnectionHandler(rootView, this)
    }

    private fun getDialogsHandler() {
        // Both requests are sent before their observers attach. LiveData hands a newly active
        // observer its latest value, so an early response is not lost. Observing with this as
        // owner stops delivery once the activity is destroyed.
        val getDialogsRepository = GetDialogsRepository(mainActivity)
        getDialogsRepository.sendGetDialogsRequest()
        getDialogsRepository.responseMutableLiveData.observe(this) { getDialogs: GetDialogs? ->
            showGetDialogsBottomSheets(
                getDialogs ?: return@observe
            )
        }
        getDialogsRepository.getSystemStatus()
        getDialogsRepository.mutableGetSystemStatus.observe(this) { getSystemStatusResponse: GetSystemStatusResponse? ->
            if (getSystemStatusResponse?.systemItem != null) {
                getSystemStatusDialogs(getSystemStatusResponse.systemItem!!)
            }
        }
    }

    /**
     * The update and upkeep dialogs are independent. When both items are present, both are shown,
     * stacked under the same tag.
     */
    private fun getSystemStatusDialogs(systemItem: SystemItem) {
        if (systemItem.updateItem != null && fragmentManager != null) {
            val updateAppDialogFragment = UpdateAppDialogFragment(systemItem.updateItem!!)
            updateAppDialogFragment.show(fragmentManager!!, "TAG")
        }
        if (systemItem.upkeep != null && fragmentManager != null) {
            val upkeepDialogFragment = UpkeepDialogFragment(systemItem.upkeep!!)
            upkeepDialogFragment.show(fragmentManager!!, "TAG")
        }
    }

    /**
     * Each present model gets its own dialog, in the order custom, premium, plan expired, so up to
     * three can open at once.
     */
    private fun showGetDialogsBottomSheets(getDialogs: GetDialogs) {
        if (getDialogs.customDialogModel != null) {
            showCustomDialog(getDialogs.customDialogModel)
        }
        if (getDialogs.premiumDialog != null) {
            showPremiumDialog(getDialogs.premiumDialog)
        }
        if (getDialogs.showPlanExpiredDialog != null) {
            showPlanExpireDialog(getDialogs.showPlanExpiredDialog)
        }
    }

    fun showCustomDialog(customDialog: CustomDialogModel?) {
        // Every text field is read with ?., so a null model still builds a dialog, just with null
        // content.
        val customDialogData = customDialogData(
            customDialog?.image,
            customDialog?.title,
            customDialog?.description,
            customDialog?.btnText,
            0,
            customDialog?.action
        )
        val customDialogDialog = CustomDialog(
            this, customDialogData, object : CustomDialog.OnActionListener {
                override fun onAction() {
                    // The button runs the server-supplied action from the same model that filled
                    // the dialog.
                    ActionsHandler(this@MainActivity, customDialog?.action)
                }
            })
        customDialogDialog.show()
    }

    fun showPlanExpireDialog(showPlanExpiredDialog: ShowPlanExpiredDialog?) {
        val customDialogData = customDialogData(
            showPlanExpiredDialog?.image,
            showPlanExpiredDialog?.title,
            showPlanExpiredDialog?.description,
            showPlanExpiredDialog?.btnText,
            0,
            null
        )
        val customDialogDialog = CustomDialog(
            this, customDialogData, object : CustomDialog.OnActionListener {
                override fun onAction() {
                    // Here the button ignores any action and always opens the plans screen.
                    openPlansActivity(this@MainActivity)
                }
            })
        customDialogDialog.show()
    }

    fun showPremiumDialog(premiumDialog: PremiumDialog?) {
        val customDialogData = customDialogData(
            premiumDialog?.image,
            premiumDialog?.title,
            premiumDialog?.description,
            premiumDialog?.btnText,
            0,
            null
        )
        // The listener overrides nothing, so the button falls back to whatever defaults
        // OnActionListener declares.
        val customDialogDialog = CustomDialog(
            this, customDialogData, object : CustomDialog.OnActionListener {})
        customDialogDialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PERMISSION_REQUEST_CODE is the storage request from the download quality sheet; the chosen video
        // waits in its static field until the result comes back.
        // An empty grantResults array, which Android delivers when the request is cancelled, is
        // left as no answer.
        if (requestCode == Constant.PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()) {
            if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // This asserts the sheet stored a video before requesting permission. It is
                // cleared right after, so a later grant cannot download the same item again.
                downloadVideo(DownloadQualityBottomSheet.videoItem!!, this)
                DownloadQualityBottomSheet.videoItem = null
            } else {
                showLongCustomToast(getString(R.string.permissionNotEnabled))
                // Builds a package:<name> URI so the system settings screen opens on this app's
                // own details page, where the user can grant storage by hand.
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // Two payload shapes arrive here. In-app messages carry a flag plus an Action under
            // "type". Cloud messages carry an Intent under "cloudMassagingData".
            val isInAppMessaging = it.getBooleanExtra("isInAppMessaging", false)
            if (isInAppMessaging) {
                // A sender that sets isInAppMessaging must also include the Action, otherwise the
                // !! throws.
                val action = it.getParcelableExtra<Action>("type")!!
                initActionHandler(this, action)
            } else {
                val cloudMassagingData = it.getParcelableExtra<Intent>("cloudMassagingData")
                // The extra may be null, for example on a plain launch replayed by fcmDataHandler.
                // It is passed on unchecked.
                FireBaseDataHandler(cloudMassagingData)
            }
        }
    }

    override fun onBackPressed() {
        // The tabs are tried profile, then search, then home. Each level moves on to the next only
        // when removeLastChildFragment returns true. If any call returns false, the press ends
        // there.
        if (MyFragmentManager.removeLastChildFragment(fragmentManager!!, "profileFragment")) {
            if (MyFragmentManager.removeLastChildFragment(fragmentManager!!, "searchFragment")) {
                if (MyFragmentManager.removeLastChildFragment(fragmentManager!!, "homeFragment")) {
                    // On the home tab the back press offers the exit sheet and scrolls home to the
                    // top. On any other tab it switches to home instead of leaving.
                    if (homeNavItem!!.isChecked) {
                        exitBottomSheet = ExitBottomSheet()
                        MyFragmentManager.scrollTopHandler(homeFragment)
                        exitBottomSheet?.show(supportFragmentManager, "ExitBottomSheet")
                    } else {
                        MyFragmentManager.selectNavItem(this, R.id.home)
                    }
                }
            }
        }
    }

    private fun initView() {
        bottomNavigationView = findViewById(R.id.bottomNavigationView)
    }

    @SuppressLint("NonConstantResourceId")
    private fun bottomNavigationHandler() {
        // The home item is kept so onBackPressed can check whether home is the current tab.
        homeNavItem = bottomNavigationView!!.menu.findItem(R.id.home)
        // A null tint list keeps the icons' own colours instead of the navigation view's tint.
        bottomNavigationView?.setItemIconTintList(null)
        // Every branch returns true, so every tap marks the item as selected, even when
        // fragmentManager is still null and nothing loads.
        bottomNavigationView!!.setOnNavigationItemSelectedListener { menuItem: MenuItem ->
            if (fragmentManager != null) {
                when (menuItem.itemId) {
                    R.id.profile -> {
                        if (myFragmentManager != null) {
                            myFragmentManager!!.loadFragment("profileFragment", 3, fragmentManager!!)
                        }
                        return@setOnNavigationItemSelectedListener true
                    }

                    // Unlike the other branches, this one falls through to the shared true below
                    // rather than returning early.
                    R.id.home -> {
                        if (myFragmentManager != null) {
                            myFragmentManager!!.loadFragment("homeFragment", 0, fragmentManager!!)
                        }
                    }

                    R.id.search -> {
                        if (myFragmentManager != null) {
                            myFragmentManager!!.loadFragment("searchFragment", 1, fragmentManager!!)
                        }
                        return@setOnNavigationItemSelectedListener true
                    }
                    R.id.ticket -> {
                        if (myFragmentManager != null) {
                            myFragmentManager!!.loadFragment("ticketListFragment", 2, fragmentManager!!)
                        }
                        return@setOnNavigationItemSelectedListener true
                    }
                }
            }
            true
        }
        // The listener is attached before this call, so the initial home selection goes through
        // the same path as a tap.
        MyFragmentManager.selectNavItem(this, R.id.home)
        ticketTabHandler()
    }

    private fun ticketTabHandler() {
        val userDataHandler = UserDataHandler()
        // Foreign users lose the ticket menu item. The ticket fragment stays at index 2 of the
        // list, so the other indices do not shift.
        if(userDataHandler.isForeign){
            bottomNavigationView?.menu?.removeItem(R.id.ticket)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops the application's reference so it no longer points at a destroyed activity.
        MyApplication.instance?.mainActivity = null
    }

    override fun onPause() {
        super.onPause()
        // The exit sheet is closed whenever the activity pauses, so it does not reappear on
        // return.
        if (exitBottomSheet != null)
            exitBottomSheet?.dismiss()
    }

    override fun onResume() {
        super.onResume()
    }
}
