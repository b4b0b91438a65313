/*
 * Gson-mapped container for the nullable update and upkeep sections, both defaulting to null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class SystemItem(

	@field:SerializedName("update")
	val updateItem: UpdateItem? = null,

	@field:SerializedName("upkeep")
	val upkeep: Upkeep? = null
)
