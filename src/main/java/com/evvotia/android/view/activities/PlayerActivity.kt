/*
 * Runs a full-screen landscape video screen on top of a PlayerController, which owns the ExoPlayer
 * and reports playback back through the OnPlayerEventListener callbacks implemented here. onCreate
 * wires the views, reads the media list and start index from the intent, and starts the
 * controller. It then lays out the screen for the current item, which is either a normal title, a
 * demo with its own progress bar, or an advert shown in a smaller rounded card beside a
 * subscription panel. Three main-looper Handler loops share state with the callbacks: one forces
 * the controller visible while loading, one drives advert progress and one drives demo progress.
 * Each loop is started by its set or create method and stopped by its kill method, which the
 * pause, end, ready and destroy paths call.
 */
package com.evvotia.android.view.activities

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.evvotia.android.R
import com.evvotia.android.constant.Constant
import com.evvotia.android.databinding.ActivityPlayerBinding
import com.evvotia.android.extensions.showLongCustomToast
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.model.MediaModel
import com.evvotia.android.util.ActionsHandler
import com.evvotia.android.util.convertSecondToString
import com.evvotia.android.util.dpToPx
import com.evvotia.android.util.isNetworkConnected
import com.evvotia.android.util.parseTimeStringToSeconds
import com.evvotia.android.util.scaleViewByAnimation
import com.evvotia.android.util.setMargins
import com.evvotia.android.view.bottomsheet.StreamQualityBottomSheet
import com.evvotia.android.exoplayer.PlayerController

/**
 * Layout state is keyed by currentPosition, and the three Handler fields are non-null only while
 * their loop is running.
 */
class PlayerActivity : AppCompatActivity(), PlayerController.OnPlayerEventListener {
    private var exoPlayerView: PlayerView? = null
    private var currentApiVersion = 0
    private var showControllerHandler: Handler? = null
    var isLock = false
    var position = 0
    /**
     * Starts at -1 so that the first actionWhenMediaChanged call, for index 0 or any other index,
     * always applies the layout.
     */
    private var currentPosition = -1
    lateinit var playerController: PlayerController
    var mediaList: ArrayList<MediaModel>? = ArrayList()
    private var prg_advertise: ProgressBar? = null
    private var prg_demoPlaying: ProgressBar? = null
    private var frm_close: FrameLayout? = null
    private var frm_rightSpace: FrameLayout? = null
    private var frm_leftSpace: FrameLayout? = null
    private var frm_demoPlayingProgress: FrameLayout? = null
    private var pause_advertise: ImageButton? = null
    private var play_advertise: ImageButton? = null
    private var playerLoader: LottieAnimationView? = null
    private var frmPlayerShadow: FrameLayout? = null
    private var frmOverlayView: FrameLayout? = null
    private var frmPlayerController: FrameLayout? = null
    private var frmPausePlay: FrameLayout? = null
    private var frmLocked: FrameLayout? = null
    private var frmErrorConnection: FrameLayout? = null
    private var lin_player: LinearLayout? = null
    private var frm_mainControlView: FrameLayout? = null
    private var frm_advertiseControlView: FrameLayout? = null
    private var crd_playerView: CardView? = null
    private var lin_getPremium: LinearLayout? = null
    private var frm_playerAdvertise: FrameLayout? = null
    private var linDisableRepeat: LinearLayout? = null
    private var linEnableRepeat: LinearLayout? = null
    private var linSubscription: LinearLayout? = null
    private var txtBuySubscription: TextView? = null
    private var txt_demoDescription: TextView? = null
    private var frm_prev: FrameLayout? = null
    private var frm_next: FrameLayout? = null
    private var imgDismissErrorConnection: ImageView? = null
    private var img_playerGetPremium: ImageView? = null
    private var img_playerAdvertise: ImageView? = null
    private var imgLock: ImageView? = null
    private var imgUnLock: ImageView? = null
    private var imgAdvertiseBack: ImageView? = null
    private var imgPlayerBack: ImageView? = null
    private var imgBackgroundOverlay: ImageView? = null
    private var imgOverlayBack: ImageView? = null
    private var txtOverlayEnTitle: TextView? = null
    private var txtEnTitle: TextView? = null
    private var txtQuality: TextView? = null
    private var txtRetryConnection: TextView? = null
    private var txt_advertiseCurrentDuration: TextView? = null
    private var txt_advertiseDuration: TextView? = null
    private var txt_demoDuration: TextView? = null
    private var txt_demoCurrentDuration: TextView? = null
    private var exo_progress: DefaultTimeBar? = null
    private var exo_position: TextView? = null
    private var exo_duration: TextView? = null
    private var advertiseProgressHandler: Handler? = null
    internal var demoProgressHandler: Handler? = null
    lateinit var binding: ActivityPlayerBinding

    /**
     * The order matters: window features must be requested before setContentView, and the
     * controller must exist and hold the media list before actionWhenMediaChanged asks it for the
     * current media.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullScreenMode()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        initViews()
        getPlayerBundle()
        playerController = PlayerController(this)
        initializePlayer(position)
        actionWhenMediaChanged(position)
        onViewsClick()
    }

    /**
     * Forces a fixed landscape orientation and hides the status and navigation bars, and keeps the
     * API level for onWindowFocusChanged.
     */
    fun fullScreenMode() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        currentApiVersion = Build.VERSION.SDK_INT
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            window.decorView.systemUiVisibility = flags
            val decorView = window.decorView
            // Whenever the system clears the fullscreen bit, for example when the user swipes the
            // bars into view, the same immersive flags are applied again.
            decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                    decorView.systemUiVisibility = flags
                }
            }
        }
    }

    fun initViews() {
        exoPlayerView = findViewById(R.id.exo_player_view)
        prg_advertise = findViewById(R.id.prg_advertise)
        prg_demoPlaying = findViewById(R.id.prg_demoPlaying)
        frm_close = findViewById(R.id.frm_close)
        frm_demoPlayingProgress = findViewById(R.id.frm_demoPlayingProgress)
        pause_advertise = findViewById(R.id.pause_advertise)
        play_advertise = findViewById(R.id.play_advertise)
        playerLoader = findViewById(R.id.player_loader)
        frmPlayerShadow = findViewById(R.id.frm_playerShadow)
        frmOverlayView = findViewById(R.id.frm_overlay_view)
        frmPlayerController = findViewById(R.id.frm_playerController)
        frmPausePlay = findViewById(R.id.frm_pausePlay)
        frmLocked = findViewById(R.id.frm_locked)
        frm_playerAdvertise = findViewById(R.id.frm_playerAdvertise)
        frmErrorConnection = findViewById(R.id.frm_errorConnection)
        frm_mainControlView = findViewById(R.id.frm_mainControlView)
        frm_advertiseControlView = findViewById(R.id.frm_advertiseControlView)
        crd_playerView = findViewById(R.id.crd_playerView)
        lin_player = findViewById(R.id.lin_player)
        lin_getPremium = findViewById(R.id.lin_getPremium)
        frm_rightSpace = findViewById(R.id.frm_rightSpace)
        frm_leftSpace = findViewById(R.id.frm_leftSpace)
        linDisableRepeat = findViewById(R.id.lin_disableRepeat)
        linEnableRepeat = findViewById(R.id.lin_enableRepeat)
        linSubscription = findViewById(R.id.lin_subscription)
        txtBuySubscription = findViewById(R.id.txt_buySubscription)
        txt_demoDescription = findViewById(R.id.txt_demoDescription)
        frm_prev = findViewById(R.id.frm_prev)
        frm_next = findViewById(R.id.frm_next)
        imgDismissErrorConnection = findViewById(R.id.img_dismissErrorConnection)
        img_playerAdvertise = findViewById(R.id.img_playerAdvertise)
        imgLock = findViewById(R.id.img_lock)
        imgUnLock = findViewById(R.id.img_unLock)
        imgAdvertiseBack = findViewById(R.id.img_advertiseBack)
        imgPlayerBack = findViewById(R.id.img_playerBack)
        imgBackgroundOverlay = findViewById(R.id.img_backgroundOverlay)
        imgOverlayBack = findViewById(R.id.img_overlayBack)
        txtOverlayEnTitle = findViewById(R.id.txt_overlayEnTitle)
        txtEnTitle = findViewById(R.id.txt_enTitle)
        txtQuality = findViewById(R.id.txt_quality)
        txtRetryConnection = findViewById(R.id.txt_retryConnection)
        txt_advertiseCurrentDuration = findViewById(R.id.txt_advertiseCurrentDuration)
        txt_advertiseDuration = findViewById(R.id.txt_advertiseDuration)
        txt_demoDuration = findViewById(R.id.txt_demoDuration)
        txt_demoCurrentDuration = findViewById(R.id.txt_demoCurrentDuration)
        exo_progress = findViewById(R.id.exo_progress)
        exo_position = findViewById(R.id.exo_position)
        exo_duration = findViewById(R.id.exo_duration)
        img_playerGetPremium = findViewById(R.id.img_playerGetPremium)
    }

    /**
     * When the extras are absent, mediaList becomes null and position falls back to 0, and then
     * initializePlayer and actionWhenMediaChanged do nothing.
     */
    fun getPlayerBundle() {
        if (intent != null) {
            mediaList = intent.getParcelableArrayListExtra("mediaList")
            position = intent.getIntExtra("mediaPosition", 0)
        }
    }

    /**
     * The loader is shown before startPlayer, which starts the forced-controller loop until the
     * player reports it is ready or the loader is hidden.
     */
    fun initializePlayer(mediaPosition: Int) {
        if (mediaList != null) {
            playerLoaderVisibility(true)
            exoPlayerView?.keepScreenOn = true
            playerController.isPreview = false
            playerController.mediaList = mediaList!!
            playerController.position = mediaPosition
            playerController.startPlayer()
        }
    }

    /**
     * The null check means repeated loading states never stack a second loop, and the first forced
     * show comes one second after the loader appears.
     */
    private fun createShowControllerHandler() {
        if (showControllerHandler == null) {
            showControllerHandler = Handler()
            val runnable: Runnable = object : Runnable {
                override fun run() {
                    // The next run is queued before showing the controller, so the controller is
                    // forced visible on every frame while loading. The loop stops only in
                    // killShowControllerHandler, which runs when the loader hides, when the player is
                    // ready, and on destroy.
                    showControllerHandler?.postDelayed(this, 1)
                    exoPlayerView?.showController()
                }
            }
            showControllerHandler?.postDelayed(runnable, 1000)
        }
    }

    /**
     * Callbacks that repeat the same index are ignored. currentPosition is updated before the
     * media lookup, so a lookup that returns null is not retried for that index.
     */
    fun actionWhenMediaChanged(position: Int) {
        if (position != currentPosition && mediaList != null) {
            currentPosition = position
            val currentMedia = playerController.getCurrentMedia() ?: return
            setMediaTitle(currentMedia)
            val isDemo: Boolean? = currentMedia.isDemo
            // When isDemo is null, the demo views keep their previous state and no demo progress
            // loop starts.
            if (isDemo != null) {
                setViewsVisibilityWhenIsDemo(isDemo)
                setDemoProgress()
            }
            // The advert layout is applied after the demo layout, so for an advert its
            // control-view switch is the one that holds.
            setViewsVisibilityWhenAdvertise(currentMedia)
        }
    }

    fun setMediaTitle(item: MediaModel?) {
        txtEnTitle?.text = item?.enTitle
        txtOverlayEnTitle?.text = item?.enTitle
    }

    /**
     * The advert branch applies its layout 100 ms later on the main looper, while the non-advert
     * branch restores the full-size card right away. The !! calls require the card and player
     * container views to exist in the layout.
     */
    fun setViewsVisibilityWhenAdvertise(item: MediaModel?) {
        if (item?.isAdvertise == true) {
            Handler(Looper.getMainLooper()).postDelayed({
                responsiveAdvertisingLayout(true)
                responsiveGetPremiumLayoutImage()
                visibleCloseAdvertisingButton()
                advertisingDataHandler(item)
            }, 100)
        } else {
            responsiveAdvertisingLayout(false)
            goneCloseAdvertisingButton()
            setAdvertiseViewsVisibility(false)
            setPlayerView(false)
            setCrdPlayerViewCorner(false)
            // Clears the advert margins so the player fills the screen again.
            setMargins(crd_playerView!!, 0f, 0f, 0f, 0f)
            setMargins(lin_player!!, 0f, 0f, 0f, 0f)
        }
    }

    /**
     * Switches to the advert controls, fills in the advert text, rounds the card and starts the
     * 100 ms advert progress loop.
     */
    fun advertisingDataHandler(item: MediaModel?) {
        setAdvertiseViewsVisibility(true)
        setPlayerView(true)
        exoPlayerView?.showController()
        setAdvertiseData(item)
        setCrdPlayerViewCorner(true)
        setAdvertiseProgress()
        // Runs a slow 4-second zoom to 1.15 times on the advert image.
        img_playerAdvertise?.let { scaleViewByAnimation(it, 1.15f, 1.15f, 4000) }
        setMargins(crd_playerView!!, 0f, 0f, dpToPx(this, 8), 0f);
        // All four sides get the same 25 dp, so the argument order of setMargins does not change
        // the result here.
        setMargins(lin_player!!, dpToPx(this, 25), dpToPx(this, 25), dpToPx(this, 25), dpToPx(this, 25))
    }

    fun visibleCloseAdvertisingButton() {
        frm_close?.visibility = View.VISIBLE
    }

    fun goneCloseAdvertisingButton() {
        frm_close?.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    fun responsiveAdvertisingLayout(isAdvertise: Boolean) {
        if (isAdvertise) {
            // Both the player card and the premium panel are square, each half of the landscape
            // width left after 148 dp. For example, with a width of 2000 px and 148 dp equal to
            // 444 px, each side is (2000 − 444) / 2 = 778 px.
            val widthProportional: Int = ((Constant.SCREEN_WIDTH_IN_LANDSCAPE_MODE - dpToPx(this, 148)).toInt() / 2)
            crd_playerView?.layoutParams?.width = widthProportional
            crd_playerView?.layoutParams?.height = widthProportional
            lin_getPremium?.layoutParams?.width = widthProportional
            lin_getPremium?.layoutParams?.height = widthProportional
        } else {
            // The non-null cast requires the card's layout params to be LinearLayout params, or it
            // throws.
            val params = crd_playerView?.layoutParams as LinearLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            crd_playerView?.layoutParams = params
        }
    }

    @SuppressLint("SetTextI18n")
    fun responsiveGetPremiumLayoutImage() {
        // Integer quarter of the landscape height, for example 1080 / 4 = 270 px.
        val height: Int = Constant.SCREEN_HEIGHT_IN_LANDSCAPE_MODE / 4
        img_playerGetPremium?.layoutParams?.height = height
    }

    /**
     * Shows one of the two control overlays and rebinds the view to whatever ExoPlayer instance
     * the controller holds now.
     */
    fun setPlayerView(isShowAdvertise: Boolean) {
        frm_advertiseControlView?.visibilityState(isShowAdvertise, false)
        frm_mainControlView?.visibilityState(!isShowAdvertise, false)
        exoPlayerView?.player = playerController.exoPlayer
    }

    /**
     * A demo hides next/previous and ExoPlayer's own time bar and texts, and shows the custom demo
     * progress and duration texts instead. A full title does the reverse.
     */
    fun setViewsVisibilityWhenIsDemo(isDemo: Boolean) {
        if (isDemo) {
            // demo
            frm_next?.visibilityState(false, false)
            frm_prev?.visibilityState(false, false)
            frm_demoPlayingProgress?.visibilityState(true, false)
            exo_progress?.visibilityState(false, false)
            exo_duration?.visibilityState(false, false)
            exo_position?.visibilityState(false, false)
            txt_demoDuration?.visibilityState(true, false)
            txt_demoCurrentDuration?.visibilityState(true, false)
        } else {
            // full movie
            frm_next?.visibilityState(true, false)
            frm_prev?.visibilityState(true, false)
            frm_demoPlayingProgress?.visibilityState(false, false)
            exo_progress?.visibilityState(true, false)
            exo_duration?.visibilityState(true, false)
            exo_position?.visibilityState(true, false)
            txt_demoDuration?.visibilityState(false, false)
            txt_demoCurrentDuration?.visibilityState(false, false)
        }
    }

    /**
     * Each call replaces the click listener, so the subscription button always runs the action of
     * the most recently shown advert item.
     */
    private fun setAdvertiseData(item: MediaModel?) {
        txt_demoDescription?.text = item?.advertiseDescription
        txtBuySubscription?.text = item?.btnText

        txtBuySubscription?.setOnClickListener {
            ActionsHandler(this, item?.action)
        }
    }

    private fun setAdvertiseViewsVisibility(isShowAdvertise: Boolean) {
        frm_leftSpace?.visibilityState(isShowAdvertise, false)
        frm_rightSpace?.visibilityState(isShowAdvertise, false)
        lin_getPremium?.visibilityState(isShowAdvertise, false)
        frm_playerAdvertise?.visibilityState(isShowAdvertise, false)
    }

    private fun setCrdPlayerViewCorner(isShowAdvertise: Boolean) {
        if (isShowAdvertise) {
            crd_playerView?.preventCornerOverlap = true
            crd_playerView?.radius = 40F
        } else {
            crd_playerView?.preventCornerOverlap = false
            crd_playerView?.radius = 0F
        }
    }

    /**
     * Called once from onCreate, so these listeners read the current media at click time rather
     * than the media shown at setup.
     */
    private fun onViewsClick() {
        imgPlayerBack?.setOnClickListener { onBackPressed() }
        frmLocked?.setOnClickListener { lockHandler() }
        txtQuality?.setOnClickListener { openStreamQualityBottomSheet() }

        linDisableRepeat?.setOnClickListener {
            // A demo may not be set to repeat, so a toast explains this instead.
            if (isDemoVideo() == true) {
                showLongCustomToast(resources.getString(R.string.impossible_select_repeat_for_demo))
            } else {
                setRepeatLayoutState(true)
                // REPEAT_MODE_ONE loops the current item only.
                playerController.exoPlayer?.repeatMode = Player.REPEAT_MODE_ONE
            }
        }

        // On a demo the click is ignored without a message, so repeat stays off.
        linEnableRepeat?.setOnClickListener {
            if (isDemoVideo() != true) {
                setRepeatLayoutState(false)
                playerController.exoPlayer?.repeatMode = Player.REPEAT_MODE_OFF
            }
        }
        imgOverlayBack?.setOnClickListener { onBackPressed() }

        imgAdvertiseBack?.setOnClickListener { onBackPressed() }
        frm_close?.setOnClickListener { onBackPressed() }

        // Play and pause swap which button is shown before telling the player, so only the
        // opposite action is offered.
        play_advertise?.setOnClickListener {
            setPausePlayIcon(false)
            playerController.exoPlayer?.play()
        }
        pause_advertise?.setOnClickListener {
            setPausePlayIcon(true)
            playerController.exoPlayer?.pause()
        }

        errorConnectionViewsOnClick()
    }

    /**
     * Passing true shows the play button and hides pause, which is what the pause click and
     * onStateEnd pass.
     */
    fun setPausePlayIcon(isPlaying: Boolean) {
        play_advertise?.visibilityState(isPlaying, true)
        pause_advertise?.visibilityState(!isPlaying, true)
    }

    /**
     * Both return null when the controller has no current media. Callers compare with == true or
     * != true, so null counts as false.
     */
    fun isDemoVideo(): Boolean? = playerController.getCurrentMedia()?.isDemo

    fun isAdvertiseVideo(): Boolean? = playerController.getCurrentMedia()?.isAdvertise

    fun errorConnectionViewsOnClick() {
        imgDismissErrorConnection?.setOnClickListener { errorConnectionDismissEvent() }
        txtRetryConnection?.setOnClickListener { retryConnection() }
    }

    /**
     * With no network the click does nothing and the error overlay stays. With network it only
     * dismisses the overlay and does not restart playback.
     */
    fun retryConnection() {
        if (isNetworkConnected(this)) {
            errorConnectionDismissEvent()
        }
    }

    /**
     * Hides the overlay and gives the controller back its touch handling, which
     * onErrorNetworkConnection turned off.
     */
    fun errorConnectionDismissEvent() {
        setOverlayViewVisibility(false);
        setUseControllerState(true)
    }

    fun setRepeatLayoutState(isEnable: Boolean) {
        linEnableRepeat?.visibilityState(isEnable, false)
        linDisableRepeat?.visibilityState(!isEnable, false)
    }

    /**
     * Reads isLock before flipping it. Going from unlocked to locked shows the lock icon and hides
     * the controller, the shadow and the unlock icon, and unlocking does the opposite.
     */
    fun lockHandler() {
        imgLock?.visibilityState(!isLock, false)
        frmPlayerShadow?.visibilityState(isLock, false)
        imgUnLock?.visibilityState(isLock, false)
        frmPlayerController?.visibilityState(isLock, false)
        isLock = !isLock
    }

    fun openStreamQualityBottomSheet() {
        val streamQualityBottomSheet =
            StreamQualityBottomSheet(object : StreamQualityBottomSheet.OnSelectQuality {
                // Releases and restarts the player, then rebinds the view, because after the
                // restart the controller's exoPlayer may be a different instance from the one the
                // view holds.
                override fun onStreamSelect(quality: String) {
                    playerController.releasePlayer()
                    playerController.startPlayer()
                    exoPlayerView?.player = playerController.exoPlayer
                }
            }, isDemoVideo())
        streamQualityBottomSheet.show(supportFragmentManager, "TAG")
    }

    /**
     * Only landscape re-hides the system UI, here on the player view and with the low-profile flag
     * added.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUiFullScreen()
        }
    }

    private fun hideSystemUiFullScreen() {
        exoPlayerView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * Applies the immersive flags again each time the window regains focus, for example after a
     * dialog such as the quality sheet closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    /**
     * The controller reports index changes here, and they pass through the same duplicate filter
     * as onCreate.
     */
    override fun mediaPosition(position: Int) {
        actionWhenMediaChanged(position)
    }

    /**
     * Stops advert progress at its last value, shows the play icon and disables it, so an ended
     * item cannot be restarted from that button.
     */
    override fun onStateEnd(isDemo: Boolean) {
        super.onStateEnd(isDemo)
        killAdvertiseProgressHandler()
        setPausePlayIcon(true)
        play_advertise?.isEnabled = false
    }

    fun setUseControllerState(isUse: Boolean) {
        exoPlayerView?.useController = isUse
    }

    fun setOverlayViewVisibility(isVisible: Boolean) {
        frmOverlayView?.visibilityState(isVisible, false)
    }

    /**
     * The error panel and the subscription panel share one place, so exactly one of the two is
     * shown.
     */
    fun setErrorConnectionOrDemoLayoutVisibility(isShowErrorConnection: Boolean) {
        linSubscription?.visibilityState(!isShowErrorConnection, false)
        frmErrorConnection?.visibilityState(isShowErrorConnection, false)
    }

    /**
     * The controller's loader state drives the loader, which also starts or stops the
     * forced-controller loop.
     */
    override fun onCenterLoaderState(isShowCenter: Boolean) {
        super.onCenterLoaderState(isShowCenter)
        playerLoaderVisibility(isShowCenter)
    }

    /**
     * The loader and the pause/play frame are never shown together.
     */
    fun playerLoaderVisibility(isShowLoader: Boolean) {
        playerLoader?.visibilityState(isShowLoader, false)
        frmPausePlay?.visibilityState(!isShowLoader, false)
        if (isShowLoader) {
            playerLoader?.playAnimation()
            createShowControllerHandler()
        } else {
            playerLoader?.cancelAnimation()
            killShowControllerHandler()
        }
    }

    /**
     * Covers the player with the error overlay and turns off the controller, so taps do not open
     * controls under it until the overlay is dismissed.
     */
    override fun onErrorNetworkConnection(position: Int) {
        super.onErrorNetworkConnection(position)
        setOverlayViewVisibility(true)
        setErrorConnectionOrDemoLayoutVisibility(true)
        setUseControllerState(false)
    }

    /**
     * Both progress loops stop with playback, so they do not keep ticking in the background.
     */
    override fun onPause() {
        super.onPause()
        playerController.onPausePlayer()
        killAdvertiseProgressHandler()
        killDemoProgressHandler()
    }

    /**
     * Restarts whichever progress loop fits the current media. On API 27 and above, the fixed
     * landscape from fullScreenMode is relaxed to sensor landscape.
     */
    override fun onResume() {
        super.onResume()
        playerController.onPlayPlayer()
        startAdvertiseOrDemoProgress()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
    }

    /**
     * The player is released and detached first, then every loop is removed, so no queued runnable
     * touches the released player. On API 27 and above, orientation is set to sensor portrait
     * after super.
     */
    override fun onDestroy() {
        playerController.releasePlayer()
        exoPlayerView?.player = null
        killShowControllerHandler()
        killAdvertiseProgressHandler()
        killDemoProgressHandler()
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    override fun onStateBuffer() {
        super.onStateBuffer()
    }

    /**
     * Once the player is ready the controller no longer needs forcing, even if the loader is still
     * shown.
     */
    override fun onStateReady() {
        super.onStateReady()
        killShowControllerHandler()
    }

    override fun onStateIdle() {
        super.onStateIdle()
    }

    /**
     * Nulling the field lets createShowControllerHandler start a fresh loop on the next loading
     * state.
     */
    fun killShowControllerHandler() {
        if (showControllerHandler != null) {
            showControllerHandler?.removeCallbacksAndMessages(null)
            showControllerHandler = null
        }
    }

    override fun onAwakeScreen(isAwake: Boolean) {
        super.onAwakeScreen(isAwake)
        exoPlayerView?.keepScreenOn = isAwake
    }

    /**
     * Stopping playback stops both loops. Starting playback again restarts the one that fits the
     * media.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (!isPlaying) {
            killDemoProgressHandler()
            killAdvertiseProgressHandler()
        } else {
            startAdvertiseOrDemoProgress()
        }
    }

    /**
     * If both flags are true, the advert loop wins, and with neither flag true no loop runs.
     */
    fun startAdvertiseOrDemoProgress() {
        if (isAdvertiseVideo() == true) {
            // advertise
            setAdvertiseProgress()
        } else if (isDemoVideo() == true) {
            // demo
            setDemoProgress()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setAdvertiseProgress() {
        // The old loop is removed first, so at most one advert loop runs. The first tick comes
        // after 10 ms and later ones every 100 ms.
        killAdvertiseProgressHandler()
        advertiseProgressHandler = Handler(Looper.getMainLooper())
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // Until the advert is prepared its duration is C.TIME_UNSET, which is not shown.
                if (playerController.exoPlayer != null && playerController.exoPlayer!!.duration != C.TIME_UNSET) {
                    setProgressBar(playerController.exoPlayer!!.currentPosition, playerController.exoPlayer!!.duration)
                }
                // The loop reschedules itself even while nothing is drawn, and stops only through
                // killAdvertiseProgressHandler.
                advertiseProgressHandler?.postDelayed(this, 100)
            }
        }
        advertiseProgressHandler?.postDelayed(runnable, 10)
    }

    fun killAdvertiseProgressHandler() {
        if (advertiseProgressHandler != null) {
            advertiseProgressHandler?.removeCallbacksAndMessages(null)
            advertiseProgressHandler = null
        }
    }

    @SuppressLint("SetTextI18n")
    fun setProgressBar(currentDuration: Long, duration: Long) {
        // Percent of the advert played, e.g. 3 500 ms of 14 000 ms gives 25.
        val percentage: Int = (100 * currentDuration / duration).toInt()
        prg_advertise?.progress = percentage
        txt_advertiseCurrentDuration?.text = getDurationAsString(currentDuration)
        txt_advertiseDuration?.text = getDurationAsString(duration)
    }

    @SuppressLint("SetTextI18n")
    fun getDurationAsString(duration: Long): String {
        val sec: Int = (duration / 1000).toInt()
        return if (sec < 10) "0$sec" else "" + sec
    }

    fun setDemoProgress() {
        // The media is captured once, so every tick uses that media's duration string until
        // setDemoProgress runs again.
        val currentMedia = playerController.getCurrentMedia()
        killDemoProgressHandler()
        demoProgressHandler = Handler(Looper.getMainLooper())
        val runnable = object : Runnable {
            override fun run() {
                if (currentMedia != null && currentMedia.duration != null) {
                    val duration: String? = currentMedia.duration
                    // The duration string is parsed again on every tick. When the media or its
                    // duration is null, the tick only reschedules.
                    val durationInSeconds: Long = parseTimeStringToSeconds(duration!!)
                    setDemoProgressBarAndDurations(durationInSeconds, duration)
                }
                demoProgressHandler?.postDelayed(this, 1000)
            }
        }
        // A zero delay still posts, so the first update runs after the current main-thread work,
        // and then once a second.
        demoProgressHandler?.postDelayed(runnable, 0)
    }

    fun killDemoProgressHandler() {
        if (demoProgressHandler != null) {
            demoProgressHandler?.removeCallbacksAndMessages(null)
            demoProgressHandler = null
        }
    }

    @SuppressLint("SetTextI18n")
    fun setDemoProgressBarAndDurations(duration: Long, time: String) {
        // The current position is truncated to whole seconds. For example, 45 500 ms gives 45 s,
        // and of a 180 s demo that is 25 percent.
        val currentDuration: Long? = playerController.exoPlayer?.currentPosition?.div(1000)
        // Without a player only the total text is set, and the bar keeps its last value.
        if (currentDuration != null) {
            val percentage: Int = ((100 * currentDuration / duration).toInt())
            prg_demoPlaying?.progress = percentage
            txt_demoCurrentDuration?.text = convertSecondToString(currentDuration)
        }
        // The total is shown as the media's own duration string, unchanged.
        txt_demoDuration?.text = time
    }
}
