/*
 * Turns a push-message Intent into an Action, then either hands it to the action handler at once
 * or wraps it in an Intent to MainActivity for later use. All of this happens during construction.
 * The init block reads the "type" and "isInAppMessaging" extras, takes MyApplication's main
 * activity, and passes the type to the inherited handleSwitch. Each on...Type override here reads
 * the extras its type needs and builds an Action, and every such path ends in
 * notificationOnClickHandler. A caller that wants the in-app result reads notificationIntent
 * straight after constructing, and it stays null when nothing was built.
 */
package com.evvotia.android.appMessages

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.evvotia.android.database.entities.Plan
import com.evvotia.android.model.Action
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.model.Movie
import com.evvotia.android.ticket.javautil.BadgeHandler
import com.evvotia.android.ticket.models.Faq
import com.evvotia.android.ticket.models.FaqCategory
import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.MyFragmentManager
import com.evvotia.android.util.NotificationAndActionTypeHandler
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.convertJsonToObject
import com.evvotia.android.util.initActionHandler
import com.evvotia.android.util.setAddNewTicketNotificationAction
import com.evvotia.android.view.activities.MainActivity

class FireBaseDataHandler(val firebaseData: Intent?) : NotificationAndActionTypeHandler() {
    /**
     * Set only by notificationOnClickHandler, and only when isInAppMessaging is true and an
     * activity is available; otherwise it stays null.
     */
    var notificationIntent: Intent? = null
    var fragmentActivity: FragmentActivity? = null
    /**
     * Stays null when firebaseData is null; a missing extra reads as false.
     */
    var isInAppMessaging: Boolean? = null

    init {
        // With a null Intent no field is filled and no type handling runs.
        if (firebaseData != null){
            fragmentActivity = MyApplication.instance?.mainActivity
            val firebaseType = firebaseData?.getStringExtra("type")
            isInAppMessaging = firebaseData?.getBooleanExtra("isInAppMessaging", false)
            handleSwitch(firebaseType)
        }
    }

    override fun onTicketType() {
        super.onTicketType()
        // The code arrives as a string, so "12" becomes ticketCode 12, while a non-numeric value
        // makes toInt throw NumberFormatException. Without a code nothing happens, not even the
        // count refresh.
        val ticketCode = firebaseData?.getStringExtra("ticket_code")
        ticketCode?.let {
            val ticketAction = Action("ticket", ticketCode = it.toInt())
            // The saved count and the badges are updated before the action is dispatched.
            refreshUnreadTicketCount()
            notificationOnClickHandler(ticketAction)
        }
    }

    private fun refreshUnreadTicketCount(){
        // Without this extra nothing is saved and no badge is touched.
        val unreadTicketCountString = firebaseData?.getStringExtra("unread_ticket_count")
        unreadTicketCountString?.let {
            UserDataHandler().saveUnreadTicketCount(it.toInt())
            // The count is saved either way, but badges are synced only while a main activity is
            // registered.
            if (isMainActivitySet()){
                val mainActivity = MyApplication.instance!!.mainActivity
                BadgeHandler.syncProfileBadgeVisibility(mainActivity)
                mainActivity?.let { activity ->
                    MyFragmentManager.setUnreadTicketsBadgeVisibility(activity)
                }
            }
        }
    }

    /**
     * Requires MyApplication.instance to be non-null, or the !! throws.
     */
    fun isMainActivitySet() = MyApplication.instance!!.isSetMainActivity

    override fun onNewTicketType() {
        super.onNewTicketType()
        setNewTicketType()
    }

    private fun setNewTicketType(){
        // Both parts are optional: a missing extra gives null and the Action is still built and
        // dispatched.
        val faq = getFaqFromFirebase()
        val faqCategory = getFaqCategoryFromFirebase()
        val action = Action("new_ticket", faq = faq, faqCategory = faqCategory)
        setAddNewTicketNotificationAction(action)
        notificationOnClickHandler(action)
    }

    private fun getFaqFromFirebase(): Faq?{
        val faqJson = firebaseData?.getStringExtra("faq")
        faqJson?.let {
            return convertJsonToObject(it, Faq::class.java)
        }
        return null
    }

    private fun getFaqCategoryFromFirebase(): FaqCategory?{
        val faqCategoryJson = firebaseData?.getStringExtra("faq_category")
        faqCategoryJson?.let {
            return convertJsonToObject(it, FaqCategory::class.java)
        }
        return null
    }

    override fun onSeriesType() {
        super.onSeriesType()
        setFirebaseSeriesType()
    }

    override fun onEpisodeType() {
        super.onEpisodeType()
        setFirebaseEpisodeType()
    }

    override fun onPlanType() {
        super.onPlanType()
        setFirebasePlanType()
    }

    override fun onPlansType() {
        super.onPlansType()
        setFirebasePlansType()
    }

    override fun onCouponCodeType() {
        super.onCouponCodeType()
        setFirebaseCouponCodeType()
    }

    override fun onLinkType() {
        super.onLinkType()
        setFirebaseLinkType()
    }

    override fun onMovieType() {
        super.onMovieType()
        setFirebaseMovieType()
    }

    override fun onPlayerType() {
        super.onPlayerType()
        setOnPlayerType()
    }

    /**
     * General messages take the link path, so they read the "link" extra, which may be absent.
     */
    override fun onGeneralType() {
        super.onGeneralType()
        setFirebaseLinkType()
    }

    /**
     * When in-app, the Action is only stored as an Intent for a later notification tap, and
     * nothing is stored if fragmentActivity is null. When the flag is false or null,
     * initActionHandler runs right away, even with a null activity.
     */
    private fun notificationOnClickHandler(action: Action){
        if (isInAppMessaging == true){
            notificationIntent = fragmentActivity?.let {
                intentToMainActivity(it, action) }
        }else
            initActionHandler(fragmentActivity, action)
    }

    private fun setFirebaseCouponCodeType(){
        val couponCode = firebaseData?.getStringExtra("coupon_code")
        val plan = getPlanObjectFromFirebase()
        // Both the coupon code and the plan are required; if either is missing no action is built.
        if (couponCode != null && plan != null){
            val action = Action("coupon_cod", plan, couponCode = couponCode)
            notificationOnClickHandler(action)
        }
    }

    private fun setFirebasePlanType(){
        val plan = getPlanObjectFromFirebase()
        plan?.let{
            val action = Action("plan", plan)
            notificationOnClickHandler(action)
        }
    }

    private fun getPlanObjectFromFirebase(): Plan?{
            val planJson = firebaseData?.getStringExtra("plan")
            planJson?.let {
                return convertJsonToObject(it, Plan::class.java)
            }
            return null
    }

    private fun setFirebaseSeriesType(){
        val seriesIdString = firebaseData?.getStringExtra("series_id")
        seriesIdString?.let {
            val series =  Action("series", seriesId = it.toInt())
            notificationOnClickHandler(series)
        }
    }

    private fun setFirebaseEpisodeType(){
        val episodeIdString = firebaseData?.getStringExtra("episode_id")
        val seriesIdString = firebaseData?.getStringExtra("series_id")

        // Both ids are required, so series_id "3" and episode_id "7" give seriesId 3 and episodeId
        // 7, and a missing one means no action.
        if (seriesIdString != null && episodeIdString != null){
            val seriesId = seriesIdString.toInt()
            val episodeId = episodeIdString.toInt()
            val episodeDataAction = Action("episode", episodeId = episodeId, seriesId = seriesId)
            notificationOnClickHandler(episodeDataAction)
        }
    }

    private fun setOnPlayerType(){
        val episodeItem = getEpisodeItemFromFirebase()
        val movie = getMovieFromFirebase()
        // Either payload may be null; the "direct_video" action is dispatched regardless.
        val action = Action("direct_video", episode = episodeItem, movie = movie)
        notificationOnClickHandler(action)
    }

    private fun getEpisodeItemFromFirebase(): EpisodesItem?{
        val episodeItemJson = firebaseData?.getStringExtra("episode")
        episodeItemJson?.let {
            return convertJsonToObject(it, EpisodesItem::class.java)
        }
        return null
    }

    private fun getMovieFromFirebase(): Movie?{
        val movieJson = firebaseData?.getStringExtra("movie")
        movieJson?.let {
            return convertJsonToObject(it, Movie::class.java)
        }
        return null
    }

    private fun setFirebaseMovieType(){
        val movieIdString = firebaseData?.getStringExtra("movie_id")
        // Only movie_id is required; the thumbnail is passed through as is, possibly null.
        val movieThumbnail = firebaseData?.getStringExtra("thumbnail")
        movieIdString?.let {
            val movieId = it.toInt()
            val movieAction = Action("movie", movieId = movieId, thumbnail = movieThumbnail)
            notificationOnClickHandler(movieAction)
        }
    }
     fun setFirebasePlansType(){
        val action = Action("plans", plans = true)
        notificationOnClickHandler(action)
    }

     fun setFirebaseLinkType(){
        val link = firebaseData?.getStringExtra("link")
        // The url is null when the "link" extra is absent, and the action is still dispatched.
        val action = Action("link", url = link)
        notificationOnClickHandler(action)
    }
     /**
      * FLAG_ACTIVITY_NEW_TASK lets this Intent start MainActivity from a context that is not an
      * activity.
      */
     fun intentToMainActivity(context: Context, action: Action) = Intent(context, MainActivity::class.java).also {
        it.putExtra("type", action)
        it.putExtra("isInAppMessaging",true)
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

}
