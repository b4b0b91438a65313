/*
 * Gson target for a genre response: a title, a subtitle and a list of HomeGroup collections, each
 * defaulting to null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class GetByGenreResponse(

	@field:SerializedName("subtitle")
	val subtitle: String? = null,

	@field:SerializedName("collection")
	val collection: List<HomeGroup>? = null,

	@field:SerializedName("title")
	val title: String? = null
)
