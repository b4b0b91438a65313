/*
 * Maps a type string to one of several empty hooks, so a subclass overrides only the types it
 * handles.
 */
package com.evvotia.android.util

open class NotificationAndActionTypeHandler {
    open fun onMovieType() {}
    open fun onSeriesType() {}
    open fun onEpisodeType() {}
    open fun onPlanType() {}
    open fun onPlansType() {}
    open fun onLinkType() {}
    open fun onGeneralType() {}
    open fun onPlayerType() {}
    open fun onCouponCodeType() {}
    open fun onTicketType() {}
    open fun onNewTicketType() {}

    fun handleSwitch(type: String?) {
        // A null or unrecognised string matches no branch and nothing runs; "direct_video" goes to
        // onPlayerType, and "plan" and "plans" reach different hooks.
        when (type) {
            "movie" -> onMovieType()
            "series" -> onSeriesType()
            "ticket" -> onTicketType()
            "general" -> onGeneralType()
            "new_ticket" -> onNewTicketType()
            "link" -> onLinkType()
            "episode" -> onEpisodeType()
            "plan" -> onPlanType()
            "plans" -> onPlansType()
            "coupon_cod" -> onCouponCodeType()
            "direct_video" -> onPlayerType()
        }
    }
}
