/*
 * Holds three nullable dialog models (custom, premium and plan-expired), with no JSON name
 * mappings.
 */
package com.evvotia.android.model

class GetDialogs(
    val customDialogModel: CustomDialogModel?,
    val premiumDialog: PremiumDialog?,
    val showPlanExpiredDialog: ShowPlanExpiredDialog?
)
