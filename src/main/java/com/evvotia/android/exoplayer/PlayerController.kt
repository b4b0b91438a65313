/*
 * Plays a list of MediaModel items through one ExoPlayer, adds advert items around demo media, and
 * reports player events to an OnPlayerEventListener. The caller sets mediaList, position and
 * isPreview, then calls startPlayer. startPlayer builds or reuses the player, loads one media item
 * per list entry, seeks to position and starts playback. The player listener keeps position equal
 * to the player's current item index and recomputes the shared shouldPlayAdvertise flag from it.
 * Buffering, idle and the first load error each schedule a delayed network check, and
 * releasePlayer cancels those checks and frees the player.
 */
package com.evvotia.android.exoplayer

import android.content.Context
import android.net.Uri
import android.os.CountDownTimer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.evvotia.android.model.Action
import com.evvotia.android.model.MediaModel
import com.evvotia.android.model.VideoItem
import com.evvotia.android.util.convertJsonToObject
import com.evvotia.android.util.getPathWithQuality
import com.evvotia.android.util.isNetworkConnected
import com.evvotia.android.util.MyApplication
import com.evvotia.android.util.getRepository
import com.evvotia.android.util.UserDataHandler

import java.io.IOException

class PlayerController(val onPlayerEventListener: OnPlayerEventListener) {
    var exoPlayer: ExoPlayer? = null
    /**
     * Buffer sizes in milliseconds, passed to setBufferDurationsMs in order: minimum, maximum,
     * needed to start playback, and needed to resume after a rebuffer.
     */
    val MIN_BUFFER_DURATION = 30000
    val MAX_BUFFER_DURATION = 60000
    val BUFFER_FOR_PLAYBACK_DURATION = 5000
    val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_DURATION = 15000

    /**
     * createExoPlayer and getCacheDataSourceFactory dereference this with !!, so it must be
     * non-null when the player is built.
     */
    var context: Context? = MyApplication.instance?.applicationContext
    /**
     * Delay in milliseconds before checkInternetConnection looks at the network.
     */
    val internetConnectionTime = 5000L

    /**
     * Must be set before startPlayer or getCurrentMedia, or reading it throws.
     */
    lateinit var mediaList: ArrayList<MediaModel>
    /**
     * Set after the first load error so later load errors do not start more checks; nothing here
     * resets it.
     */
    var isShowedError: Boolean = false
    /**
     * In preview, the player does not handle audio focus, quality selection uses the preview path,
     * and network errors are not reported.
     */
    var isPreview: Boolean = false
    lateinit var userDataHandler: UserDataHandler

    companion object {
        // Whether the current item is an advertise; shared between player instances
        var shouldPlayAdvertise: Boolean? = null
    }

    /**
     * Index into mediaList, which equals the player's item index because createMediaItems adds one
     * item per entry it keeps.
     */
    var position: Int = 0

    /**
     * Re-entrant: a released or never-built player is created, an existing one has its items
     * replaced.
     */
    fun startPlayer() {
        userDataHandler = UserDataHandler()
        if (exoPlayer == null) {
            exoPlayer = createExoPlayer()
        }
        // The second argument turns audio focus handling off in preview.
        exoPlayer?.setAudioAttributes(buildAudioAttributes(), !isPreview)
        exoPlayer?.playWhenReady = true
        exoPlayer?.setHandleAudioBecomingNoisy(true)
        exoPlayer?.setWakeMode(C.WAKE_MODE_NETWORK)
        exoPlayer?.clearMediaItems()
        // Ads go into a copy, so restarting with the caller's list does not pile them up there.
        mediaList = ArrayList(mediaList)
        // With one demo at position 0 and two adverts, the flag set gives [ad, ad, demo, ad, ad],
        // and the seek to 0 starts on an advert; without it the list is [demo, ad, ad]. After the
        // front insert, the item at position is an advert marked isDemo, so the append below still
        // adds adverts.
        if (shouldPlayAdvertise == true) {
            mediaList.addAll(0, createAdvertiseMediaList())
        }
        mediaList.addAll(createAdvertiseMediaList())
        exoPlayer?.addMediaItems(createMediaItems())
        // `position` is a media item index, not a time. C.TIME_UNSET starts that item at its
        // default position. The seek comes after the items are added, as clearing them resets it.
        exoPlayer?.seekTo(position, C.TIME_UNSET)
        // The flag becomes true only when the item about to play is an advert.
        shouldPlayAdvertise = getCurrentMedia()?.isAdvertise != null && getCurrentMedia()?.isAdvertise == true
        exoPlayer?.prepare()
        exoPlayer?.play()
        // The same listener objects each time: a player that is started again keeps one of each.
        exoPlayer?.addListener(playerEventListener)
        exoPlayer?.addAnalyticsListener(analyticsListener)
    }

    private val playerEventListener = PlayerEventListener()

    private val analyticsListener = object : AnalyticsListener {
        override fun onLoadError(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean,
        ) {
            // Only the first load error in this controller's life schedules a network check.
            super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
            if (!isShowedError) {
                checkInternetConnection()
                isShowedError = true
            }
        }
    }

    /**
     * Requires MyApplication's simpleCache, because the cache factory is null without it and !!
     * then throws.
     */
    private fun getMediaSourceFactory(): MediaSource.Factory = ProgressiveMediaSource.Factory(getCacheDataSourceFactory()!!)
        .setLoadErrorHandlingPolicy(HttpRetryPolicy())

    // Retries HTTP failures every 5 seconds, without a retry limit
    inner class HttpRetryPolicy : DefaultLoadErrorHandlingPolicy() {
        override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            // HTTP failures retry after 5000 ms. Every other error returns C.TIME_UNSET, so the
            // player does not retry it.
            return if (loadErrorInfo.exception is HttpDataSource.HttpDataSourceException) 5000 else C.TIME_UNSET
        }

        override fun getMinimumLoadableRetryCount(dataType: Int): Int {
            // The player does not stop retrying and raise the error after a fixed number of
            // attempts.
            return Int.MAX_VALUE
        }
    }

    fun createExoPlayer(): ExoPlayer {
        val trackSelectorParameters = DefaultTrackSelector.ParametersBuilder(context!!).build()
        val trackSelector = DefaultTrackSelector(context!!)
        trackSelector.parameters = trackSelectorParameters

        // Builds with audio focus handling on; startPlayer sets it again according to isPreview.
        return ExoPlayer.Builder(context!!)
            .setMediaSourceFactory(getMediaSourceFactory())
            .setLoadControl(buildLoadControl())
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .setTrackSelector(trackSelector)
            .setAudioAttributes(buildAudioAttributes(), true)
            .build()
    }

    /**
     * Returns an empty list unless the item at position is a demo and the repository returns
     * adverts. Each advert becomes one demo-flagged model with a single video at quality
     * "advertise". Its action is parsed from JSON only when one is present.
     */
    fun createAdvertiseMediaList(): ArrayList<MediaModel> {
        val advertiseEntity = getRepository().getAdvertises()
        val list = ArrayList<MediaModel>()
        if (getCurrentMedia()?.isDemo == true && advertiseEntity != null) {
            for (item in advertiseEntity) {

                list.add(
                    MediaModel(
                        isDemo = true,
                        isAdvertise = true,
                        btnText = item.buttonText,
                        advertiseDescription = item.description,
                        videos = arrayListOf(
                            VideoItem(
                                file = item.videoUrl,
                                quality = "advertise",
                            )
                        ),
                        action = if (item.action != null) convertJsonToObject(item.action!!,
                            Action::class.java) else null,
                    )
                )
            }
        }
        return list
    }

    private fun createMediaItems(): ArrayList<MediaItem> {
        val mediaItems = ArrayList<MediaItem>()

        for (item in mediaList) {
            var videoPath: String? = null
            if (item.videos != null) {
                // streamQuality is dereferenced with !!, so it must be set for any item that has
                // videos.
                videoPath = getPathWithQuality(isPreview, item.isDemo, userDataHandler.streamQuality!!, item.videos)
            }

            // An item without videos still gets its (empty) media item, so player indexes stay the
            // indexes of mediaList. One whose videos hold no path is skipped, as the adverts after
            // a demo are in preview, where they have no file.
            if (videoPath != null || item.videos == null)
                // An item without videos is added with an empty URI, and the English title becomes
                // the media item tag.
                mediaItems.add(getMediaItem(Uri.parse(videoPath ?: ""), item.enTitle))
        }
        return mediaItems
    }

    fun getMediaItem(uri: Uri, tag: String?): MediaItem {
        return MediaItem.Builder()
            .setUri(uri)
            .setTag(tag)
            .build()
    }

    /**
     * HTTP loads may follow redirects between http and https. FLAG_IGNORE_CACHE_ON_ERROR reads
     * from the network when the cache fails.
     */
    private fun getCacheDataSourceFactory(): CacheDataSource.Factory? {

        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        val dataSourceFactory = DefaultDataSourceFactory(context!!, httpDataSourceFactory)
        return if (MyApplication.instance?.simpleCache != null) CacheDataSource.Factory()
            .setCache(MyApplication.instance?.simpleCache!!)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR) else null
    }

    /**
     * Returns null for an unset index or one past the end; for example, size 3 with position 3
     * gives null.
     */
    fun getCurrentMedia(): MediaModel? {
        if (position != C.INDEX_UNSET && mediaList.size > position) {
            return mediaList[position]
        }
        return null
    }

    inner class PlayerEventListener : Player.Listener {

        /**
         * The awake state is reported here and again from screenAwakeHandler on state changes.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)
            onPlayerEventListener.onIsPlayingChanged(isPlaying)
            onPlayerEventListener.onAwakeScreen(isPlaying)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // The screen stays awake only while playWhenReady is true and the state is buffering
            // or ready.
            exoPlayer?.let { screenAwakeHandler(it.playWhenReady, playbackState) }
            playLoaderHandler(playbackState)
            when (playbackState) {
                Player.STATE_READY -> onPlayerEventListener.onStateReady()
                Player.STATE_BUFFERING -> {
                    onPlayerEventListener.onStateBuffer()
                    checkInternetConnection()
                }

                Player.STATE_ENDED -> {
                    // The flag is cleared and the end is reported, with its demo flag, only when
                    // position still points at a list item.
                    if (getCurrentMedia() != null) {
                        shouldPlayAdvertise = false
                        onPlayerEventListener.onStateEnd(getCurrentMedia()?.isDemo == true)
                    }
                }

                Player.STATE_IDLE -> {
                    onPlayerEventListener.onStateIdle()
                    checkInternetConnection()
                }
            }
        }

        fun screenAwakeHandler(playWhenReady: Boolean, playbackState: Int) {
            when {
                playbackState == Player.STATE_IDLE || playbackState == Player.STATE_ENDED || !playWhenReady -> onPlayerEventListener.onAwakeScreen(
                    false
                )

                else -> onPlayerEventListener.onAwakeScreen(true)
            }
        }

        /**
         * ENDED is not handled, so the loader keeps its last state.
         */
        fun playLoaderHandler(playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> onPlayerEventListener.onCenterLoaderState(true)
                Player.STATE_BUFFERING -> onPlayerEventListener.onCenterLoaderState(true)
                Player.STATE_READY -> onPlayerEventListener.onCenterLoaderState(false)
            }
        }

        /**
         * Fires on item transitions and seeks. Updating position here keeps getCurrentMedia, the
         * advert flag and mediaPosition on the item now playing.
         */
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            if (exoPlayer != null) {
                position = newPosition.mediaItemIndex
                shouldPlayAdvertise = getCurrentMedia()?.isAdvertise != null && getCurrentMedia()?.isAdvertise == true
                onPlayerEventListener.mediaPosition(position)
            }
        }
    }

    /**
     * Each buffering or idle transition starts its own timer, so several checks can be pending at
     * once.
     */
    fun checkInternetConnection() {
        // This is a one-shot check 5000 ms later with empty ticks. Every buffering or idle
        // transition starts its own timer, so several can be pending at once; releasePlayer
        // cancels the pending ones.
        connectionTimers += object : CountDownTimer(internetConnectionTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                connectionTimers.remove(this)
                // Without a context there is nothing to check, so the timer ends silently.
                if (context == null) return
                if (!isPreview && !isNetworkConnected(context)) {
                    onPlayerEventListener.onErrorNetworkConnection(position)
                }
            }
        }.start()
    }

    /**
     * Pausing and resuming only toggle playWhenReady, which leaves the loaded items and position
     * as they are.
     */
    fun onPausePlayer() {
        exoPlayer?.playWhenReady = false
    }

    fun onPlayPlayer() {
        exoPlayer?.playWhenReady = true
    }

    /**
     * Holds pending network-check timers so that releasePlayer can cancel them; each timer removes
     * itself when it finishes.
     */
    private val connectionTimers = ArrayList<CountDownTimer>()

    /**
     * Timers are cancelled before release so no check fires for a freed player. Clearing exoPlayer
     * makes the next startPlayer build a new player, and the listeners are added to it.
     */
    fun releasePlayer() {
        connectionTimers.forEach { it.cancel() }
        connectionTimers.clear()
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * The allocator trims its memory on reset. Time thresholds take priority, so buffering follows
     * the durations above even past the size target.
     */
    fun buildLoadControl(): DefaultLoadControl {
        return DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(
                MIN_BUFFER_DURATION, MAX_BUFFER_DURATION, BUFFER_FOR_PLAYBACK_DURATION, BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_DURATION
            )
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
    }

    /**
     * Audio is tagged as media playback of movie content, both at build time and in startPlayer.
     */
    private fun buildAudioAttributes(): AudioAttributes = AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.CONTENT_TYPE_MOVIE).build()

    /**
     * Every callback has an empty default, so implementers override only the events they need.
     */
    interface OnPlayerEventListener {
        fun onErrorNetworkConnection(position: Int) {}
        fun onStateReady() {}
        fun onStateBuffer() {}
        fun onStateEnd(isDemo: Boolean) {}
        fun onStateIdle() {}
        fun mediaPosition(position: Int) {}
        fun onCenterLoaderState(isShowCenter: Boolean) {}
        fun onAwakeScreen(isAwake: Boolean) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
    }
}
