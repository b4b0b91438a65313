/*
 * Drives the splash screen: it either starts the login flow or refreshes cached server data and
 * then moves on to the main screen. initSplash branches on the stored login state. When logged in,
 * it uploads the Firebase messaging token and, at the same time, sends the locally stored
 * checksums in an initialize request. On success, every section the server returned replaces its
 * cached table, along with its checksum. Navigation is then chosen from the launch intent. The
 * lateinit fields (userDataHandler, mRepository, activity) must be assigned before initSplash, and
 * activity is the single place where intents, toasts, dialogs and callback owners come from.
 */
package com.evvotia.android.viewmodel

import android.content.Intent
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.evvotia.android.BR
import com.evvotia.android.R
import com.evvotia.android.database.Repository
import com.evvotia.android.database.entities.AgeRange
import com.evvotia.android.database.entities.Checksums
import com.evvotia.android.database.entities.ContactUs
import com.evvotia.android.database.entities.GenreItem
import com.evvotia.android.database.entities.Plan
import com.evvotia.android.database.entities.PlanSetting
import com.evvotia.android.database.entities.Quality
import com.evvotia.android.database.entities.Settings
import com.evvotia.android.database.entities.Sort
import com.evvotia.android.database.entities.TicketFiles
import com.evvotia.android.database.entities.TicketPage
import com.evvotia.android.extensions.shortToast
import com.evvotia.android.model.Advertise
import com.evvotia.android.model.ApiResponse
import com.evvotia.android.model.Banner
import com.evvotia.android.model.InitializeRequestResponse
import com.evvotia.android.model.PlanDiscountPromotion
import com.evvotia.android.model.User
import com.evvotia.android.model.UserMessage
import com.evvotia.android.util.UserDataHandler
import com.evvotia.android.util.getAppVersion
import com.evvotia.android.util.getTextFromStringXml
import com.evvotia.android.util.isNetworkConnected
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.dialogs.BaseDialogFragment
import com.evvotia.android.view.dialogs.RetryConnectingDialog
import com.evvotia.android.webservice.ApiCallback
import com.evvotia.android.webservice.ApiClient
import retrofit2.Call
import retrofit2.Response

class SplashViewModel : BaseObservable() {
    /**
     * Set to true only by onErrorRespond of the initialize callback; postValue is used because it
     * may be called off the main thread.
     */
    var initializeErrorMutableLiveData = MutableLiveData<Boolean>()
    /**
     * Set to true when the user is not logged in and the network is up; assigned with .value, so
     * it must be set on the main thread.
     */
    var openLoginDialogMutable: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * A plain assignment does not refresh bindings; the layout sees a new value only after
     * notifyPropertyChanged(BR.appVersion).
     */
    @Bindable
    var appVersion: String = ""

    /**
     * Must be assigned before initSplash; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userDataHandler: UserDataHandler
    lateinit var mRepository: Repository
    /**
     * Used for intents, toasts and dialogs, and handed to each ApiCallback; its intent supplies
     * the cloud-messaging and payment data read below.
     */
    lateinit var activity: FragmentActivity

    fun setApplicationVersion() {
        // The result is the getAppVersion text, then two spaces, then the versionTitle string
        // resource.
        appVersion = getAppVersion() + "  " + getTextFromStringXml(R.string.versionTitle)
        notifyPropertyChanged(BR.appVersion)
    }

    /**
     * The token fetch is asynchronous, so the initialize request starts without waiting for it,
     * and navigation never depends on the token upload.
     */
    private fun openAppProcess() {
        getFirebaseTokenAndDoOperation { token: String ->
            updateFirebaseToken(
                token
            )
        }
        callInitializeRequest()
    }

    /**
     * The operation runs only when the token task succeeds; when it fails, nothing is called and
     * no token update request is made.
     */
    private fun getFirebaseTokenAndDoOperation(operation: FirebaseTokenOperation) {
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    operation.run(task.result.toString())
                }
            }
    }

    /**
     * The token upload result is ignored on success. On error, a toast is shown only when the
     * body, its error and the message are all non-null.
     */
    private fun updateFirebaseToken(firebaseToken: String) {
        val callback: ApiCallback<ApiResponse<UserMessage>> =
            object : ApiCallback<ApiResponse<UserMessage>>() {
                override fun onSuccess(
                    call: Call<ApiResponse<UserMessage>>?,
                    response: Response<ApiResponse<UserMessage>>?
                ) {
                }

                override fun onError(
                    call: Call<ApiResponse<UserMessage>>?,
                    response: Response<ApiResponse<UserMessage>>
                ) {
                    super.onError(call, response)
                    val body = response.body() ?: return
                    val error = body.error ?: return
                    val message = error.message
                    if (message != null) {
                        activity.shortToast(message)
                    }
                }
            }
        // Assigned before enqueue, so the base ApiCallback holds the activity by the time any
        // callback method runs.
        callback.fragmentActivity = activity
        // When ApiClient.api is null, the call is null and nothing is sent.
        val call = ApiClient.api?.updateFirebaseToken(firebaseToken)
        call?.enqueue(callback)
    }

    /**
     * Chooses where to go once the initialize request succeeds; the cloud-messaging flag is
     * checked before the payment deep link. With data ending in success, finishAffinity closes the
     * task's activities and MainActivity starts. With fail, only the splash finishes. With no
     * data, MainActivity opens. Any other URI matches no branch, and no navigation happens.
     */
    private fun checkCloudMessaging() {
        if (isCmExist) {
            cloudMessagingHandler(cmData)
        } else {
            when (paymentCallback) {
                "evvotia.app://success" -> {
                    activity.finishAffinity()
                    openMainActivity(null)
                }

                "evvotia.app://fail" -> activity.finish()
                null -> openMainActivity(null)
            }
        }
    }

    private val cmData: Intent
        /**
         * Read only when isCmExist is true; the parcelable extra is cast straight to Intent.
         */
        private get() = activity.intent.getParcelableExtra<Parcelable>("cloudMassagingData") as Intent

    /**
     * The launch intent's data URI as a string, or null when the app was launched without data.
     */
    private val paymentCallback: String?
        private get() {
            val intent = activity.intent
            if (intent.data == null) {
                return null
            }
            return intent.data.toString()
        }

    private val isCmExist: Boolean
        private get() {
            // Returns false when there is no intent or no extras bundle; otherwise returns the
            // boolean extra, which defaults to false.
            val intent = activity.intent
            return if (intent != null && intent.extras != null) {
                intent.getBooleanExtra("isCmExist", false)
            } else false
        }

    private fun cloudMessagingHandler(cloudMessagingBundle: Intent) {
        // The notification Intent is forwarded unchanged as the extra for MainActivity.
        openMainActivity(cloudMessagingBundle)
    }

    private fun openMainActivity(fireBaseData: Intent?) {
        // The response arrives asynchronously, so by then the splash activity may already be
        // destroyed; in that case no activity is started.
        if (!activity.isDestroyed) {
            intentToMainWithFirebaseData(fireBaseData)
        }
    }

    private fun intentToMainWithFirebaseData(firebaseData: Intent?) {
        val intent = Intent(activity, MainActivity::class.java)
        // Stored under the same key that cmData reads. A null value is also stored, so
        // MainActivity receives the key either way.
        intent.putExtra("cloudMassagingData", firebaseData)
        activity.startActivity(intent)
        // Finishing the splash activity removes it from the back stack.
        activity.finish()
    }

    /**
     * When offline, a retry dialog is shown. Retry re-runs this same check, so the dialog
     * reappears until a connection exists or the user exits. Exit ends the process with
     * System.exit(0).
     */
    private fun loginOrRegisterProcesses() {
        if (isNetworkConnected(activity)) {
            openLoginDialogMutable.value = true
        } else {
            RetryConnectingDialog(object : BaseDialogFragment.RetryDialogClickHandler {
                override fun onClickRetry() {
                    loginOrRegisterProcesses()
                }

                override fun onClickExit() {
                    System.exit(0)
                }
            }).show(activity.supportFragmentManager, null)
        }
    }

    fun initSplash() {
        // The only branch point between the logged-in flow (token upload plus initialize request)
        // and the login flow.
        if (userDataHandler.isLogin()) openAppProcess() else loginOrRegisterProcesses()
    }

    fun callInitializeRequest() {
        // With no stored checksum row, checksumEntity is null and every checksum argument sent is
        // null.
        val checksumEntity = mRepository.getChecksum()
        val settingsChecksum = checksumEntity?.settingsChecksum
        val plansChecksum = checksumEntity?.plansChecksum
        val genresChecksum = checksumEntity?.genresChecksum
        val ageRangesChecksum = checksumEntity?.ageRangesChecksum
        val planSettingsChecksum = checksumEntity?.planSettingsChecksum
        val contactUsChecksum = checksumEntity?.contactUsChecksum
        val streamQualitiesChecksum = checksumEntity?.streamQualitiesChecksum
        val sortsChecksum = checksumEntity?.sortsChecksum
        val planBannersChecksum = checksumEntity?.planBannersChecksum
        val ticketPageChecksum = checksumEntity?.ticketPageChecksum
        val ticketFilesChecksum = checksumEntity?.ticketFilesChecksum
        val call = ApiClient.api?.initializeRequest(
            settingsChecksum,
            plansChecksum,
            genresChecksum,
            ageRangesChecksum,
            planSettingsChecksum, contactUsChecksum, streamQualitiesChecksum,
            sortsChecksum, planBannersChecksum, ticketPageChecksum, ticketFilesChecksum
        )
        // The stored entity is passed along so insertChecksumInDb can tell whether a checksum row
        // already exists.
        initializeRequest(call, checksumEntity)
    }

    /**
     * A null call enqueues nothing, so no callback runs and no navigation happens.
     */
    fun initializeRequest(
        call: Call<ApiResponse<InitializeRequestResponse>>?,
        checksumsFromDb: Checksums?
    ) {
        val callback: ApiCallback<ApiResponse<InitializeRequestResponse>> =
            object : ApiCallback<ApiResponse<InitializeRequestResponse>>() {
                override fun onSuccess(
                    call: Call<ApiResponse<InitializeRequestResponse>>?,
                    response: Response<ApiResponse<InitializeRequestResponse>>?
                ) {
                    // Every value is read null-safely. If the body or result is null, each section
                    // upsert skips its work, except upsertPlanDiscountInDb, which always runs.
                    val initializeRequestResponse =
                        response?.body()?.result
                    val user: User? = initializeRequestResponse?.user
                    val settings: Settings? = initializeRequestResponse?.data?.settings
                    val plans: List<Plan>? = initializeRequestResponse?.data?.plans
                    val genres: List<GenreItem>? = initializeRequestResponse?.data?.genres
                    val ageRange: List<AgeRange>? = initializeRequestResponse?.data?.ageRange
                    val contactUses: List<ContactUs>? = initializeRequestResponse?.data?.contactUses
                    val checksums: Checksums? = initializeRequestResponse?.checksums
                    val streamQualities: List<Quality>? =
                        initializeRequestResponse?.data?.streamQualities
                    val planSetting: PlanSetting? = initializeRequestResponse?.data?.planSetting
                    val sorts: List<Sort>? = initializeRequestResponse?.data?.sorts
                    val banners: List<Banner>? = initializeRequestResponse?.data?.banners
                    val planDiscountPromotion: PlanDiscountPromotion? =
                        initializeRequestResponse?.data?.plan_discount_promotion
                    val ticketPage: TicketPage? = initializeRequestResponse?.data?.ticketPage
                    val ticketFiles: TicketFiles? = initializeRequestResponse?.data?.ticketFiles
                    val advertises: List<Advertise>? = initializeRequestResponse?.data?.advertises
                    val unreadTickets: Int? = initializeRequestResponse?.unreadTicketCount
                    // insertChecksumInDb runs before the per-section checksum updates. On a first
                    // launch, the server's full checksum set is stored first, and the section
                    // updates then write the same values.
                    saveUserData(user)
                    insertChecksumInDb(checksumsFromDb, checksums)
                    upsertContactUsesInDb(contactUses, checksums)
                    upsertSettingInDb(settings, checksums)
                    upsertPlanSettingInDb(planSetting, checksums)
                    upsertPlansInDb(plans, checksums)
                    upsertGenresInDb(genres, checksums)
                    upsertAgeRangesInDb(ageRange, checksums)
                    upsertQualitiesInDb(streamQualities, checksums)
                    upsertSortsInDb(sorts, checksums)
                    upsertPlanBannersInDb(banners, checksums)
                    upsertPlanDiscountInDb(planDiscountPromotion)
                    upsertTicketPageInDb(ticketPage, checksums)
                    upsertTicketFilesInDb(ticketFiles, checksums)
                    upsertAdvertiseInDb(advertises)
                    saveUnreadTicketsCount(unreadTickets)
                    // Runs last, after all cache writes, so the next screen starts after the
                    // database has been refreshed.
                    checkCloudMessaging()
                }

                override fun onFailure(
                    call: Call<ApiResponse<InitializeRequestResponse>>,
                    t: Throwable
                ) {
                    // Only the base handling runs here; initializeErrorMutableLiveData is not
                    // posted on this path.
                    super.onFailure(call, t)
                }

                override fun onErrorRespond() {
                    super.onErrorRespond()
                    // Base handling runs first; then observers are told that initialization
                    // failed.
                    initializeErrorMutableLiveData.postValue(true)
                }
            }
        callback.fragmentActivity = activity
        call?.enqueue(callback)
    }

    private fun saveUnreadTicketsCount(unreadTickets: Int?) {
        // A null count leaves the stored count unchanged.
        if (unreadTickets != null) {
            userDataHandler.saveUnreadTicketCount(unreadTickets)
        }
    }

    /*serverChecksums: checksums that server send in response
    **           we save it in db for next update check*/
    fun upsertTicketFilesInDb(ticketFiles: TicketFiles?, serverChecksums: Checksums?) {
        // Each section follows the same rule: null means the server sent nothing for it, so the
        // cached rows and checksum stay. Non-null replaces the whole table by delete then insert.
        // The section checksum is updated only when the server also sent that checksum.
        if (ticketFiles != null) {
            mRepository.deleteTicketFiles()
            mRepository.insertTicketFiles(ticketFiles)
            if (serverChecksums != null) {
                serverChecksums.ticketFilesChecksum?.let {
                    mRepository.updateTicketFilesChecksum(
                        it
                    )
                }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
    **           we save it in db for next update check*/
    fun upsertTicketPageInDb(ticketPage: TicketPage?, serverChecksums: Checksums?) {
        // Same replace rule for the single ticket page; its checksum is written only after the
        // page row is replaced.
        if (ticketPage != null) {
            mRepository.deleteTicketPage()
            mRepository.insertTicketPage(ticketPage)
            if (serverChecksums != null) {
                serverChecksums.ticketPageChecksum?.let {
                    mRepository.updateTicketPageChecksum(
                        it
                    )
                }
            }
        }
    }

    /**
     * Advertises have no checksum, so they are replaced whenever a list comes back; an empty list
     * clears the stored ones.
     */
    fun upsertAdvertiseInDb(advertises: List<Advertise>?) {
        if (advertises != null) {
            mRepository.deleteAdvertises()
            mRepository.insertAdvertises(advertises)
        }
    }

    fun saveUserData(user: User?) {
        // A null user keeps the previously saved user data.
        if (user != null) {
            userDataHandler.saveUserData(user)
        }
    }

    /*checksumsFromDb : checksums that application stored locally
     *                  used for check if request must insert or update*/
    /*serverChecksum: checksums that server send in response
     *           we save it in db for next update check*/
    fun insertChecksumInDb(checksumsFromDb: Checksums?, serverChecksum: Checksums?) {
        // Inserts only on the first sync. For example, when checksumsFromDb is null and the server
        // sends checksums, the whole set is inserted. When a local row exists, checksum changes go
        // through the per-section update calls instead.
        if (checksumsFromDb == null && serverChecksum != null) {
            mRepository.insertChecksum(serverChecksum)
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertContactUsesInDb(contactUses: List<ContactUs>?, serverChecksums: Checksums?) {
        // A non-null empty list still deletes every stored contact entry.
        if (contactUses != null) {
            mRepository.deleteContactUsList()
            mRepository.insertContactUsList(contactUses)
            if (serverChecksums != null) {
                serverChecksums.contactUsChecksum?.let {
                    mRepository.updateContactUsChecksum(
                        it
                    )
                }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertSettingInDb(setting: Settings?, serverChecksums: Checksums?) {
        // Settings is a single object, so this is a one-row replace, followed by its checksum when
        // present.
        if (setting != null) {
            mRepository.deleteSetting()
            mRepository.insertSetting(setting)
            if (serverChecksums != null) {
                serverChecksums.settingsChecksum?.let {
                    mRepository.updateSettingChecksum(
                        it
                    )
                }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertPlanSettingInDb(plansSetting: PlanSetting?, serverChecksums: Checksums?) {
        // One-row replace of the plan setting; a missing planSettingsChecksum leaves the old
        // checksum beside the new data.
        if (plansSetting != null) {
            mRepository.deletePlansSetting()
            mRepository.insertPlanSetting(plansSetting)
            if (serverChecksums != null) {
                serverChecksums.planSettingsChecksum?.let {
                    mRepository.updatePlanSettingChecksum(
                        it
                    )
                }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertPlansInDb(plans: List<Plan>?, serverChecksums: Checksums?) {
        // A non-null plan list always replaces the old plans, even when plansChecksum is absent.
        if (plans != null) {
            mRepository.deletePlans()
            mRepository.insertPlans(plans)
            if (serverChecksums != null) {
                serverChecksums.plansChecksum?.let { mRepository.updatePlansChecksum(it) }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertGenresInDb(genres: List<GenreItem>?, serverChecksums: Checksums?) {
        // Genres are replaced as a whole set; no per-item merge is done.
        if (genres != null) {
            mRepository.deleteGenres()
            mRepository.insertGenres(genres)
            if (serverChecksums != null) {
                serverChecksums.genresChecksum?.let {
                    mRepository.updateGenresChecksum(
                        it
                    )
                }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertAgeRangesInDb(ageRanges: List<AgeRange>?, serverChecksums: Checksums?) {
        // Age ranges are cleared and reinserted; their checksum is updated through
        // updateAgeRangeChecksum.
        if (ageRanges != null) {
            mRepository.deleteAgeRanges()
            mRepository.insertAgeRanges(ageRanges)
            if (serverChecksums != null) {
                serverChecksums.ageRangesChecksum?.let {
                    mRepository.updateAgeRangeChecksum(
                        it
                    )
                }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertQualitiesInDb(qualities: List<Quality>?, serverChecksums: Checksums?) {
        // Stream qualities map to streamQualitiesChecksum and are stored through
        // updatePlayQualitiesChecksum.
        if (qualities != null) {
            mRepository.deleteQualities()
            mRepository.insertQualities(qualities)
            if (serverChecksums != null) {
                serverChecksums.streamQualitiesChecksum?.let {
                    mRepository.updatePlayQualitiesChecksum(
                        it
                    )
                }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertSortsInDb(sorts: List<Sort>?, serverChecksums: Checksums?) {
        // Sorts are fully replaced whenever the server returns a list.
        if (sorts != null) {
            mRepository.deleteSorts()
            mRepository.insertSorts(sorts)
            if (serverChecksums != null) {
                serverChecksums.sortsChecksum?.let { mRepository.updateSortsChecksum(it) }
            }
        }
    }

    /*serverChecksums: checksums that server send in response
     *           we save it in db for next update check*/
    fun upsertPlanBannersInDb(banners: List<Banner>?, serverChecksums: Checksums?) {
        // Banners are tied to planBannersChecksum and are replaced only when the list is non-null.
        if (banners != null) {
            mRepository.deleteBanners()
            mRepository.insertBanners(banners)
            if (serverChecksums != null) {
                serverChecksums.planBannersChecksum?.let {
                    mRepository.updateBannersChecksum(
                        it
                    )
                }
            }
        }
    }

    fun upsertPlanDiscountInDb(planDiscountPromotion: PlanDiscountPromotion?) {
        // Unlike the other sections, there is no null check. A null promotion still deletes the
        // stored discount, and null is then passed to insertPlanDiscount.
        mRepository.deletePlanDiscount()
        mRepository.insertPlanDiscount(planDiscountPromotion)
    }

    /**
     * A fun interface, so the lambda in openAppProcess converts to FirebaseTokenOperation through
     * SAM conversion.
     */
    fun interface FirebaseTokenOperation {
        fun run(firebaseToken: String)
    }
}
