/*
 * Holds optional promotion text, icon, coupon, button title and action; id stays outside
 * data-class equality.
 */
package com.evvotia.android.database.entities

data class PlanDiscountPromotionEntity(
    var text: String? = null,
    var icon: String? = null,
    var coupon: String? = null,
    var buyButtonTitle: String? = null,
    var action: String? = null
) {
    var id: Int = 0
}
