/*
 * Maps a quality entry's title, quality, description and JSON id; quality_id is a separate field
 * kept outside data-class equality.
 */
package com.evvotia.android.database.entities

import com.google.gson.annotations.SerializedName

data class Quality(
    @SerializedName(value = "title") val title: String? = null,
    @SerializedName(value = "quality") var quality: String? = null,
    @SerializedName(value = "description") val description: String? = null,
    @SerializedName(value = "id") val id: Int? = null
) {
     var quality_id: Int = 0
}
