/*
 * Gson target that maps three JSON keys to the dialog types GetDialogs holds; fields match by key,
 * so constructor order doesn't matter.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class GetDialogsResponse(
	@field:SerializedName("custom_dialog")
	val customDialogModel: CustomDialogModel? = null,
	@field:SerializedName("show_plan_expired_dialog")
	val showPlanExpiredDialog: ShowPlanExpiredDialog? = null,
	@field:SerializedName("premium_dialog")
	val premiumDialog: PremiumDialog? = null
)
