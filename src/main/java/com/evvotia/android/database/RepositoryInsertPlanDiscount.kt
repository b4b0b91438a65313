/*
 * Stores a plan discount promotion as one PlanDiscountPromotionEntity through planDiscountDao,
 * copying its text fields and turning its action into JSON. A null promotion is still inserted, as
 * a row whose text, icon, coupon, button title and action are all null.
 */
package com.evvotia.android.database

import com.evvotia.android.database.entities.PlanDiscountPromotionEntity
import com.evvotia.android.model.PlanDiscountPromotion
import com.evvotia.android.util.convertObjectToJson

suspend fun Repository.insertPlanDiscountPromotion(planDiscountPromotion: PlanDiscountPromotion?) {
    val planDiscountPromotionEntity = PlanDiscountPromotionEntity(
            text = planDiscountPromotion?.text,
            icon = planDiscountPromotion?.icon,
            coupon = planDiscountPromotion?.coupon,
            buyButtonTitle = planDiscountPromotion?.buyButtonTitle,
            action = planDiscountPromotion?.action?.let {
                convertObjectToJson(it)
            }
    )
    planDiscountDao.insertPlanDiscount(planDiscountPromotionEntity)
}
