/*
 * Turns a server-sent Action into navigation: ticket screens, series, episode or movie fragments,
 * plan screens, links or the player. Constructing the object passes the action's type to
 * handleSwitch from NotificationAndActionTypeHandler. The on...Type overrides here are the
 * reactions for each type, and each calls the parent method first. A null action skips dispatch
 * entirely.
 */
package com.evvotia.android.util

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evvotia.android.model.Action
import com.evvotia.android.model.MediaModel
import com.evvotia.android.model.VideoItem
import com.evvotia.android.ticket.javautil.OpenActivitiesHandler
import com.evvotia.android.view.activities.MainActivity
import com.evvotia.android.view.activities.PlanActivity

class ActionsHandler(
    val activity: FragmentActivity,
    val action: Action?,
) : NotificationAndActionTypeHandler() {

    init {
        action?.let { handleSwitch(it.type) }
    }

    override fun onNewTicketType() {
        super.onNewTicketType()
        setAddNewTicketNotificationAction(action)
        OpenActivitiesHandler.openAddNewTicketActivity(activity)
    }

    override fun onTicketType() {
        super.onTicketType()
        // Without a ticketCode no screen is opened.
        action?.ticketCode?.let { ticketId ->
            activity.startActivity(
                OpenActivitiesHandler.openTicketRepliesActivity(
                    activity,
                    ticketId,
                    false
                )
            )
        }
    }

    override fun onSeriesType() {
        super.onSeriesType()
        val bundle = Bundle()
        action?.seriesId?.let { seriesId ->
            bundle.putInt("serial_id", seriesId)
            getShownMainFragmentChildFragmentManager()?.let {
                // Episode id 0 is passed when only a series is targeted, whereas onEpisodeType
                // passes a real episode id.
                loadSeriesEpisodesFragment(it, seriesId, 0)
            }
        }
    }

    override fun onEpisodeType() {
        super.onEpisodeType()
        action?.apply {
            // Both seriesId and episodeId must be non-null, otherwise the action is ignored.
            seriesId?.let { seriesId ->
                episodeId?.let { episodeId ->
                    getShownMainFragmentChildFragmentManager()?.let {
                        loadSeriesEpisodesFragment(it, seriesId, episodeId)
                    }
                }
            }
        }
    }

    override fun onPlanType() {
        super.onPlanType()
        val plan = action?.plan
        if (activity != null && plan != null) {
            // Inside PlanActivity the plan goes straight to the invoice fragment; from any other
            // activity the plans activity is opened with that plan.
            if (activity is PlanActivity)
                openInvoiceFragment(activity, plan)
            else openPlansActivity(activity, plan)
        }
    }

    override fun onPlansType() {
        super.onPlansType()
        // A null or false plans flag does nothing.
        if (action?.plans == true)
            openPlansActivity(activity)
    }

    override fun onCouponCodeType() {
        super.onCouponCodeType()

    }

    override fun onLinkType() {
        super.onLinkType()
        intentToUrl(action?.url, activity)
    }

    override fun onMovieType() {
        super.onMovieType()
        val movieId = action?.movieId
        val thumb = action?.thumbnail
        // Only the movie id is required; a null thumbnail is passed on as is.
        if (movieId != null) {
            getShownMainFragmentChildFragmentManager()?.let {
                loadSingleFragment(
                    it,
                    movieId,
                    thumb
                )
            }
        }
    }

    override fun onPlayerType() {
        super.onPlayerType()
        var mediaList = ArrayList<MediaModel>()
        action?.apply {
            val episode = this.episode
            val movie = this.movie
            // An episode wins over a movie when both are set, supplying its video field rather
            // than the movie's videos. With neither set, the list stays empty and the player is
            // still opened at index 0.
            when {
                episode != null -> {
                    episode.run {
                        mediaList = createMediaList(
                            faTitle,
                            enTitle,
                            image,
                            duration,
                            isDemo,
                            video
                        )
                    }
                }
                movie != null -> {
                    movie.run {
                        mediaList =
                            createMediaList(
                                faTitle,
                                enTitle,
                                image,
                                duration,
                                isDemo,
                                videos
                            )
                    }
                }
            }
            openPlayerActivity(activity, mediaList, 0)
        }
    }

    /**
     * Builds a one-item list whose MediaModel takes the given titles, image, duration, demo flag
     * and videos. The false argument and every null slot are fixed for all callers.
     */
    private fun createMediaList(
        fa: String?,
        en: String?,
        image: String?,
        duration: String?,
        isDemo: Boolean?,
        videos: List<VideoItem>?
    ): ArrayList<MediaModel> {
        val mediaList = ArrayList<MediaModel>()
        mediaList.add(
            MediaModel(
                fa,
                en,
                null,
                image,
                duration,
                null,
                isDemo,
                false,
                null,
                null,
                null,
                null,
                videos,
                null
            )
        )
        return mediaList
    }

    private fun getShownMainFragmentChildFragmentManager(): FragmentManager? {
        // A destroyed activity or one that is not MainActivity yields null, which turns every
        // fragment-based action into a no-op.
        val f = if (activity is MainActivity && !activity.isDestroyed)
            activity.supportFragmentManager else null
        return f?.let { MyFragmentManager.getShownMainFragmentChildFragmentManager(it) }
    }
}
