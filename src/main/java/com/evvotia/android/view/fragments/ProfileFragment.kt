/*
 * Shows the user's profile screen. It fills the inflated views from the stored user record and
 * styles them differently for premium and non-premium users. onViewCreated first sets
 * fragmentActivity and looks up the views, because every later step writes through the nullable
 * view fields or needs the activity for colours, intents and the fragment manager. onResume fills
 * the user data again, so the screen is current after returning from the account, plans or about
 * screens. The rows open activities, a child contact fragment, or share and stream-quality bottom
 * sheets, and foreign users get the get-premium frame hidden.
 */
package com.evvotia.android.view.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.evvotia.android.R
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.model.User
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.openPlansActivity
import com.evvotia.android.util.profileFragmentToolbarData
import com.evvotia.android.util.setBaseToolbarData
import com.evvotia.android.view.activities.AboutUsActivity
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.UserAccountActivity
import com.evvotia.android.view.bottomsheet.ShareBottomSheet
import com.evvotia.android.view.bottomsheet.StreamQualityBottomSheet

class ProfileFragment : Fragment() {

    /**
     * Set in onViewCreated from requireActivity(); reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentActivity: FragmentActivity
    /**
     * These view fields stay null until initViews runs, and every writer uses ?., so a missing id
     * makes its update do nothing.
     */
    private var linRenewSubscription: LinearLayout? = null
    private var txt_premiumCredit: TextView? = null
    private var ll_editProfile: LinearLayout? = null
    private var linContactUs: LinearLayout? = null
    private var linAboutUs: LinearLayout? = null
    private var linShare: LinearLayout? = null
    private var linQuality: LinearLayout? = null
    private var txt_quality: TextView? = null
    private var txt_renewDescription: TextView? = null
    private var txt_getPremiumTitle: TextView? = null
    private var img_userStatus: ImageView? = null
    private var ll_premiumStatus: LinearLayout? = null
    private var ll_account: LinearLayout? = null
    private var ll_getPremium: LinearLayout? = null
    private var txt_profileImageOverlay: TextView? = null
    private var txt_phoneNumber: TextView? = null
    private var txt_userName: TextView? = null
    private var frm_getPremium: FrameLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.profile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setSettingUserData, whose premium and non-premium branches pass this
        // activity to ContextCompat.getColor.
        fragmentActivity = requireActivity()
        // initViews reads the fragment's view, which exists only once onCreateView has returned,
        // so the lookups can only happen from here on.
        initViews()
        // Runs again in onResume, which follows this call on first display, so the user data is
        // filled twice then.
        setSettingUserData()
        onCLick()
        setRenewSubscriptionLayoutVisibility()
        refreshProfileTicketBadge()
        setViewsVisibilityForForeignUser()
        getPremiumHandler()


    }

    private fun setViewsVisibilityForForeignUser() {
        UserDataHandler().isForeign
    }

    private fun setToolbarData() {
        setBaseToolbarData(
            fragmentActivity, view, profileFragmentToolbarData()
        )
    }

    private fun setUserDetail(user: User) {
        txt_phoneNumber?.text = user.phone
        txt_userName?.text = user.fullName

    }

    private fun initViews() {
        // If view is null, every field stays null and all later updates are skipped.
        view?.run {
            txt_premiumCredit = findViewById(R.id.txt_premiumCredit)
            ll_editProfile = findViewById(R.id.ll_editProfile)
            linAboutUs = findViewById(R.id.lin_aboutUs)
            linContactUs = findViewById(R.id.lin_contactUs)
            linRenewSubscription = findViewById(R.id.lin_renewSubscription)
            linShare = findViewById(R.id.lin_share)
            linQuality = findViewById(R.id.lin_quality)
            txt_renewDescription = findViewById(R.id.txt_renewDescription)
            txt_quality = findViewById(R.id.txt_quality)
            txt_getPremiumTitle = findViewById(R.id.txt_getPremiumTitle)
            txt_phoneNumber = findViewById(R.id.txt_phoneNumber)
            txt_userName = findViewById(R.id.txt_userName)
            img_userStatus = findViewById(R.id.img_userStatus)
            txt_profileImageOverlay = findViewById(R.id.txt_profileImageOverlay)
            ll_premiumStatus = findViewById(R.id.ll_premiumStatus)
            ll_account = findViewById(R.id.ll_account)
            ll_getPremium = findViewById(R.id.ll_getPremium)
            frm_getPremium = findViewById(R.id.frm_getPremium)
        }
    }


    private fun setSettingUserData() {
        // Builds a new UserDataHandler on each call and reads the stored user from it.
        val user = UserDataHandler().getUserData()

        // The == true check sends a null user or null flag to the non-premium branch.
        if (user?.isPremium == true) {
            setPremiumUserData(user)
        } else {
            setNotPremiumUserData()
        }
        // The stored quality overwrites any value picked earlier in the quality sheet.
        setQuality(user.streamQuality)
        setToolbarData()
        setUserDetail(user)

    }

    private fun setPremiumUserData(user: User) {
        // For example, with premiumDaysLeft 12 this gives the creditTime string, a space, 12, a
        // space, then the day string.
        txt_premiumCredit?.text =
            "${context?.getString(R.string.creditTime)} ${user.premiumDaysLeft} ${
                context?.getString(R.string.day)
            }"
        txt_profileImageOverlay?.setBackgroundColor(
            ContextCompat.getColor(
                fragmentActivity, R.color.yellow
            )
        )
        txt_renewDescription?.text =
            "${context?.getString(R.string.status)}${context?.getString(R.string.premiumUser)}"
        txt_getPremiumTitle?.text = context?.getString(R.string.renewal)
        ll_premiumStatus?.visibility = View.VISIBLE
        img_userStatus?.setImageResource(R.drawable.ic_premium_user)
        ll_getPremium?.setBackgroundResource(R.drawable.ripple_white_bottom_r15)

    }

    /**
     * Does not touch txt_premiumCredit or txt_renewDescription, so after a switch from premium
     * they keep their last text while ll_premiumStatus is gone.
     */
    private fun setNotPremiumUserData() {
        txt_profileImageOverlay?.setBackgroundColor(
            ContextCompat.getColor(
                fragmentActivity, R.color.white
            )
        )
        ll_premiumStatus?.visibility = View.GONE
        txt_getPremiumTitle?.text = context?.getString(R.string.getPremium)
        img_userStatus?.setImageResource(R.drawable.ic_user)
        ll_getPremium?.setBackgroundResource(R.drawable.ripple_yellow_bottom_r15)

    }

    private fun onCLick() {
        // Listeners go only to views found in initViews.
        ll_account?.setOnClickListener { openPlanActivity() }
        ll_editProfile?.setOnClickListener { openUserAccountActivity() }
        linAboutUs?.setOnClickListener { openAboutUsActivity() }
        linContactUs?.setOnClickListener { openContactUsFragment() }
        linShare?.setOnClickListener {
            // Both bottom sheets use the activity's fragment manager and the same "TAG" tag.
            ShareBottomSheet().show(
                fragmentActivity.supportFragmentManager, "TAG"
            )
        }
        linQuality?.setOnClickListener {
            // The callback only updates the label; the next setSettingUserData replaces it with
            // the stored streamQuality.
            StreamQualityBottomSheet(object : StreamQualityBottomSheet.OnSelectQuality {
                override fun onStreamSelect(quality: String) {
                    setQuality(quality)
                }

            }, null).show(fragmentActivity.supportFragmentManager, "TAG")
        }

    }

    /**
     * Calls through only when the host activity is a MainActivity; a null activity skips the call.
     */
    fun refreshProfileTicketBadge() {
        (activity as MainActivity?)?.updateTicketBadge()
    }

    override fun onResume() {
        super.onResume()
        setSettingUserData()

    }

    private fun openAboutUsActivity() {
        startActivity(Intent(fragmentActivity, AboutUsActivity::class.java))
    }

    private fun openContactUsFragment() {
        // Added to childFragmentManager, so the contact fragment is tied to this fragment's
        // lifecycle.
        MyFragmentManager.addChild(childFragmentManager, ContactUsFragment())
    }

    private fun openUserAccountActivity() {
        startActivity(
            Intent(fragmentActivity, UserAccountActivity::class.java)
        )
    }

    private fun openPlanActivity() {
        openPlansActivity(fragmentActivity, null)
    }

    private fun setRenewSubscriptionLayoutVisibility() {
        // Passes true only for users who are not foreign.
        linRenewSubscription?.visibilityState(
            !UserDataHandler().isForeign, false
        )
    }


    /**
     * Public, so code outside this fragment can set the label; a null quality clears the text.
     */
    fun setQuality(quality: String?) {
        txt_quality?.text = quality
    }

    private fun getPremiumHandler() {
        // Hides the get-premium frame for foreign users and shows it for everyone else.
        if (UserDataHandler().isForeign) {
            frm_getPremium?.visibility = View.GONE
        } else {
            frm_getPremium?.visibility = View.VISIBLE
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResumed() {

    }

}
