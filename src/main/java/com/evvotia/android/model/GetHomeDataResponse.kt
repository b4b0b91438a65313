/*
 * Gson fills homeGroup from the JSON "collection" array; a missing key leaves it null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class GetHomeDataResponse(
    @SerializedName("collection")
    val homeGroup: List<HomeGroup>? = null
)
