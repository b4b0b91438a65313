/*
 * Gson target whose "information" JSON array becomes a nullable list of Information entries.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class GetAboutUsResponse(

	@field:SerializedName("information")
	val information: ArrayList<Information>? = null
)
