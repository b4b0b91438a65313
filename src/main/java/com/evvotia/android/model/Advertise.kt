/*
 * Gson model for an ad: a video URL, button text, description and an Action carrying its target.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class Advertise(
    @field:SerializedName("video_url")
    val videoUrl: String? = null,

    @field:SerializedName("action")
    val action: Action? = null,

    @field:SerializedName("button_text")
    val buttonText: String? = null,

    @field:SerializedName("description")
    val description: String? = null
)
