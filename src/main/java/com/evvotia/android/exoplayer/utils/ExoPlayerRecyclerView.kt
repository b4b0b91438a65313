/*
 * A RecyclerView that owns one ExoPlayer and one PlayerView, and moves that view into whichever
 * list item should autoplay. When a scroll settles, playVideo picks a target position: the last
 * item if the list is at its bottom, otherwise the more visible of the first two visible items.
 * initViews then captures that holder's views, and startPlayer loads the item's "preview" URL. The
 * PlayerView is added to the holder's container only when the player reports STATE_READY, and it
 * is removed when that item detaches from the window. Positions index into the list passed to
 * setMediaObjects, so it must match the adapter's list.
 */
package com.evvotia.android.exoplayer.utils

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.evvotia.android.extensions.visibilityState
import com.evvotia.android.model.EpisodesItem
import com.evvotia.android.util.isHasServerOrConnectionError
import com.evvotia.exoplayer.adapter.ExoPlayerViewHolder
import java.io.IOException

class ExoPlayerRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /**
     * The single surface shared by every item; it is moved between holders' media containers
     * rather than created per item.
     */
    private var videoSurfaceView: PlayerView? = null
    private var videoPlayer: ExoPlayer? = null

    // variable declaration
    private var videoSurfaceDefaultHeight = 0
    /**
     * Display height in pixels, read once in init; it serves as the bottom edge when measuring how
     * much of an item is on screen.
     */
    private var screenDefaultHeight = 0
    /**
     * Adapter position of the current target; -1 means none, so the next settled scroll starts a
     * video.
     */
    private var playPosition = -1
    /**
     * True only while videoSurfaceView is attached to a mediaContainer; it guards addVideoView and
     * resetVideoView.
     */
    private var isVideoViewAdded = false

    // RecyclerView
    private var mediaObjects = ArrayList<EpisodesItem>()

    // Controller
    private var mediaContainer: FrameLayout? = null
    /**
     * These fields point at views of the holder at playPosition, set by initViews, and keep
     * pointing there until a new target is bound.
     */
    private var mediaCoverImage: ImageView? = null
    private var frmViewing: FrameLayout? = null
    private var txtVideoViewer: TextView? = null
    /**
     * Compared with each detached child to tell when the playing item leaves the window.
     */
    private var viewHolderParent: View? = null

    companion object {
        private const val AppName = "Android ExoPlayer"
    }

    init {
        init(context)
    }

    /**
     * The player must be built before the analytics and state listeners are attached, because both
     * attach through videoPlayer.
     */
    private fun init(context: Context) {
        val display =
            (context.getSystemService(android.content.Context.WINDOW_SERVICE)!! as WindowManager).defaultDisplay

        val point = Point()
        display.getSize(point)

        screenDefaultHeight = point.y

        initializePlayer(context)
        addOnRecyclerScrollListener()
        addOnRecyclerChildAttachStateChange()
        setPlayerAnalyticsListener()

        // This listener is what attaches the video view once playback reaches STATE_READY.
        videoPlayer?.addListener(PlayerEventListener())
    }

    fun initializePlayer(context: Context) {
        videoSurfaceView = PlayerView(context.applicationContext)

        // Zoom mode fills the container and crops the overflow; the built-in controls are turned
        // off and the player is bound to the view.
        videoSurfaceView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        videoPlayer = ExoPlayer.Builder(context).build()

        // Bind the player to the view.
        videoSurfaceView?.useController = false
        videoSurfaceView?.player = videoPlayer
    }

    fun addOnRecyclerScrollListener() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Only an idle state triggers a change, so the current video keeps playing during
                // a fling. canScrollVertically(1) being false means the list is at its bottom, and
                // the last item then wins even if it is not the most visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val isLastDataReached = !recyclerView.canScrollVertically(1)
                    if (mediaCoverImage != null) {
                        mediaCoverImage?.visibility = View.VISIBLE
                    }

                    when (isLastDataReached) {
                        true -> playVideo(true)
                        else -> playVideo(false)
                    }
                }
            }
        })
    }

    /**
     * Does nothing when there is no target or the target is already playing.
     */
    fun playVideo(isEndOfList: Boolean) {
        val targetPosition = getTargetPosition(isEndOfList)
        if (targetPosition != null && targetPosition != playPosition) {
            // video is not the same : reset the view
            playPosition = targetPosition
            if (videoSurfaceView == null) {
                return
            }

            // remove any old surface views from previously playing videos
            videoSurfaceView?.visibility = INVISIBLE
            // The surface is hidden and detached from the old container here; addVideoView
            // attaches it to the new one later, on STATE_READY.
            removeVideoView(videoSurfaceView)
            // Converts the adapter position to a child index, e.g. target 7 with first visible 5
            // gives getChildAt(2).
            val currentPosition = targetPosition - (layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
            val child = getChildAt(currentPosition) ?: return

            // Relies on each item view's tag holding its ExoPlayerViewHolder.
            val holder = child.tag as ExoPlayerViewHolder
            initViews(holder)
            startPlayer()
        }
    }

    fun startPlayer() {
        videoSurfaceView!!.player = videoPlayer
        // An episode without a preview video plays nothing, so the last preview is stopped too.
        val mediaUrl = getMediaUrl(playPosition) ?: return onPausePlayer()
        // The URL doubles as the media item's tag.
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(mediaUrl))
            .setTag(mediaUrl)
            .build()
        // setMediaItem replaces whatever was loaded; prepare with playWhenReady starts playback
        // once buffered, moving the listener through BUFFERING to READY.
        videoPlayer?.setMediaItem(mediaItem)
        videoPlayer?.prepare()
        videoPlayer?.playWhenReady = true
    }

    private fun initViews(holderExo: ExoPlayerViewHolder) {
        viewHolderParent = holderExo.itemView
        mediaCoverImage = holderExo.imgThumbnail
        mediaContainer = holderExo.mediaContainer
        frmViewing = holderExo.frmViewing
        txtVideoViewer = holderExo.txtVideoViewer
    }

    /**
     * At the end of the list the target is the last index, e.g. 10 items give 9.
     */
    fun getTargetPosition(isEndOfList: Boolean): Int? {
        return when (isEndOfList) {
            true -> mediaObjects.size - 1
            else -> getMostVisibleTargetPosition()
        }
    }

    /**
     * At most two candidates are compared: the first visible item and the one right after it, e.g.
     * visible 3 to 6 gives candidates 3 and 4.
     */
    fun getMostVisibleTargetPosition(): Int? {
        var visibleVideoSurfaceHeight: Int
        val linearLayoutManager = layoutManager as LinearLayoutManager?

        val firstVisibleItemPosition = linearLayoutManager!!.findFirstVisibleItemPosition()
        // get last visible item position
        var lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        // if there is more than 2 list-items on the screen, set the difference to be 1
        lastVisibleItemPosition = if (lastVisibleItemPosition -
            firstVisibleItemPosition
        > 1
        ) {
            firstVisibleItemPosition + 1
        } else {
            lastVisibleItemPosition
        }

        // something is wrong. return.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0) {
            return null
        }

        // only one item is visible
        return if (firstVisibleItemPosition == lastVisibleItemPosition) {
            firstVisibleItemPosition
        } else {
            // pick the item whose video surface is more visible
            visibleVideoSurfaceHeight = getVisibleVideoSurfaceHeight(firstVisibleItemPosition)
            val visibleVideoSurfaceHeight2 =
                getVisibleVideoSurfaceHeight(lastVisibleItemPosition)

            // On equal heights the later item is chosen.
            return if (visibleVideoSurfaceHeight > visibleVideoSurfaceHeight2) {
                firstVisibleItemPosition
            } else lastVisibleItemPosition
        }
    }

    /**
     * Returns the visible region of the video surface on the screen.
     * if some is cut off, it will return less than the item's height
     */
    private fun getVisibleVideoSurfaceHeight(playPosition: Int): Int {
        // Returns 0 when the position has no attached child.
        val at = playPosition - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val child = getChildAt(at) ?: return 0
        val location = IntArray(2)
        child.getLocationInWindow(location)
        // A negative top means the item is scrolled above the window: the visible part is its
        // height minus the hidden part, e.g. top -150 with height 600 gives 450. Otherwise the
        // space below its top is used, e.g. screen 1920 and top 1500 give 420.
        return if (location[1] < 0) {
            location[1] + child.height
        } else {
            screenDefaultHeight - location[1]
        }
    }

    /**
     * Returns without changes if the view has no ViewGroup parent, e.g. before its first
     * addVideoView.
     */
    private fun removeVideoView(videoView: PlayerView?) {
        val parent = videoView?.parent as? ViewGroup ?: return
        val index = parent.indexOfChild(videoView)

        if (index >= 0) {
            parent.removeViewAt(index)
            isVideoViewAdded = false
            viewHolderParent?.setOnClickListener(null)
        }
    }

    fun getMediaUrl(playPosition: Int): String? {
        // Throws if playPosition is outside mediaObjects; returns null when no entry has "preview"
        // quality.
        return mediaObjects[playPosition].let { videoList ->
            // the last video with "preview" quality wins
            var url: String? = null
            // A null video list also yields null.
            videoList.video?.forEach {
                if (it?.quality == "preview") {
                    url = it.file
                }
            }
            url
        }
    }

    fun addOnRecyclerChildAttachStateChange() {
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            // When the playing item scrolls out of the window, its surface is detached so it can
            // be shown in another item.
            override fun onChildViewDetachedFromWindow(view: View) {
                if (viewHolderParent != null && viewHolderParent == view) {
                    resetVideoView()
                }
            }
        })
    }

    /**
     * Any load error, player error or cancelled load hides the loader on the current thumbnail.
     */
    fun setPlayerAnalyticsListener() {
        videoPlayer?.addAnalyticsListener(object : AnalyticsListener {
            override fun onLoadError(
                eventTime: AnalyticsListener.EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
                setLoaderVisibility(false)
            }

            override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
                super.onPlayerError(eventTime, error)
                setLoaderVisibility(false)
            }

            override fun onLoadCanceled(
                eventTime: AnalyticsListener.EventTime,
                loadEventInfo: LoadEventInfo,
                mediaLoadData: MediaLoadData
            ) {
                super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
                setLoaderVisibility(false)
            }
        })
    }

    /**
     * Only the view is detached here. Resetting playPosition to -1 lets the next settled scroll
     * pick any item, including this one when it returns.
     */
    private fun resetVideoView() {
        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView)
            playPosition = -1
            videoSurfaceView!!.visibility = INVISIBLE
            mediaCoverImage?.visibility = VISIBLE
        }
    }

    fun setMediaObjects(mediaObjects: ArrayList<EpisodesItem>) {
        this.mediaObjects = mediaObjects
    }


    /**
     * Later videoPlayer?. calls do nothing once the player is released, while the PlayerView
     * itself remains.
     */
    fun releasePlayer() {
        videoPlayer?.apply {
            release()
            videoPlayer = null
        }
        viewHolderParent = null
    }

    /**
     * stop plus clearMediaItems leaves the player with no item, so the next startPlayer must set a
     * new one.
     */
    fun onPausePlayer() {
        videoPlayer?.stop()
        videoPlayer?.clearMediaItems()
    }

    /**
     * The loader state is applied to the thumbnail through visibilityState, and the call is
     * skipped when isHasServerOrConnectionError returns true.
     */
    fun setLoaderVisibility(isVisibleLoader: Boolean) {
        if (!isHasServerOrConnectionError()){
            if (mediaCoverImage != null) {
                mediaCoverImage?.visibilityState(isVisibleLoader, false)
            }
        }
    }

    /**
     * Runs only from STATE_READY while no surface is attached, so the thumbnail stays in place
     * until playback is ready and is hidden at the same moment.
     */
    private fun addVideoView() {
        mediaContainer?.addView(videoSurfaceView)
        isVideoViewAdded = true
        videoSurfaceView?.requestFocus()
        videoSurfaceView?.visibility = VISIBLE
        videoSurfaceView?.alpha = 1F
        mediaCoverImage?.visibility = GONE
    }

    /**
     * BUFFERING and IDLE show the loader. READY hides it and attaches the surface. ENDED seeks to
     * 0, which restarts the clip because playWhenReady stays true.
     */
    inner class PlayerEventListener : Player.Listener {
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                ExoPlayer.STATE_BUFFERING -> {
                    setLoaderVisibility(true)
                }

                ExoPlayer.STATE_ENDED -> {
                    videoPlayer!!.seekTo(0)
                }

                ExoPlayer.STATE_IDLE -> {
                    setLoaderVisibility(true)
                }

                ExoPlayer.STATE_READY -> {
                    setLoaderVisibility(false)
                    if (!isVideoViewAdded) {
                        addVideoView()
                    }
                }

                else -> {}
            }
        }
    }
}
