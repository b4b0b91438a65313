/*
 * Gson reads the JSON "plan" object into a Plan entity, or leaves null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName
import com.evvotia.android.database.entities.Plan

data class GetPlanResponse(
    @SerializedName("plan")
    val plan: Plan? = null
)
