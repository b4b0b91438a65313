/*
 * Describes one sort option that Gson reads from JSON, with an id, a title and a value.
 */
package com.evvotia.android.database.entities

import com.google.gson.annotations.SerializedName

data class Sort (
	@SerializedName("id")
	var id: Int? =null,

	@SerializedName("title")
	var title: String? =null,

	@SerializedName("value")
	var value: String? = null

) {
	var sort_Id:Int=0

	/**
	 * Lives in the body, so toggling it leaves equals and hashCode unchanged.
	 */
	var isChecked:Boolean = false
}
