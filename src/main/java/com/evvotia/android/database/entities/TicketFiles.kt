/*
 * Holds attachment limits read by Gson: allowed formats, maximum size and count, each null when
 * absent.
 */
package com.evvotia.android.database.entities

import com.google.gson.annotations.SerializedName

data class TicketFiles (@SerializedName("allowed_formats") var allowedFormats	:String ? = null,
						@SerializedName("allowed_max_size") var allowedMaxSize	:Double ? = null,
						@SerializedName("allowed_count") var allowedCount		:Int ? = null) {
	/**
	 * Sits outside the constructor, so equals, hashCode, copy and toString ignore it.
	 */
	var id:Int=0
}
