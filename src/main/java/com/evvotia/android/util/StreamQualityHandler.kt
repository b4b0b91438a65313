/*
 * Picks a video URL from a list of VideoItem entries. The requested quality is tried first, and if
 * nothing matches, the first available of 360p, 480p and 720p is used. The preview flag wins over
 * the demo flag, and in both of those modes the quality argument is ignored, so the fallback
 * yields the same result as the first attempt.
 */
package com.evvotia.android.util

import com.evvotia.android.model.VideoItem

fun getPathWithQuality(isPreview: Boolean, isDemo: Boolean?, quality: String, videoItems: List<VideoItem>): String? = getVideoQuality(isPreview, isDemo, quality, videoItems) ?: getAvailableVideoQuality(
    isPreview,
    isDemo,
    videoItems
)

private fun getVideoQuality(isPreview: Boolean, isDemo: Boolean?, quality: String, videoItems: List<VideoItem>): String? {
    var videoUrl: String? = null
    // The loop never breaks, so when several items match, the last one wins: two "720p" items
    // return the second one's file.
    for (item in videoItems) {
        when {
            isPreview -> {
                if (item?.quality == "preview")
                    videoUrl = item.file
            }
            // In demo mode, either a "demo" or an "advertise" item is accepted, and whichever
            // matching item comes last is chosen.
            isDemo == true -> {
                if (item?.quality == "demo")
                    videoUrl = item.file
                else if (item?.quality == "advertise")
                    videoUrl = item.file
            }
            else -> {
                if (item?.quality == quality)
                    videoUrl = item.file
            }
        }

    }

    return videoUrl
}
fun getAvailableVideoQuality(isPreview: Boolean, isDemo: Boolean?, videoItems: List<VideoItem>):String?{
    val videoUrl360 = getVideoQuality(isPreview,isDemo,"360p",videoItems)
    val videoUrl480 = getVideoQuality(isPreview,isDemo,"480p",videoItems)
    val videoUrl720 = getVideoQuality(isPreview,isDemo,"720p",videoItems)

    // The lowest resolution is preferred, so 360p is returned even when 720p also exists.
    return if (videoUrl360 != null)
        videoUrl360
    else if (videoUrl480 != null)
        videoUrl480
    else if (videoUrl720 != null)
        videoUrl720
    else null
}
