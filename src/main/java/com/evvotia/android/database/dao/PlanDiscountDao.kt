/*
 * Room access to the plan_discount_promotion table, treated as holding at most one promotion that
 * can be read, replaced or cleared.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.PlanDiscountPromotionEntity

@Dao
interface PlanDiscountDao {
    /**
     * LIMIT 1 yields the first stored row, or null when the table is empty. Not suspend, so it
     * blocks the caller.
     */
    @Query("SELECT * FROM plan_discount_promotion LIMIT 1")
    fun getPlanDiscountPromotion(): PlanDiscountPromotionEntity?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlanDiscount(planDiscountPromotionEntity: PlanDiscountPromotionEntity)


    /**
     * After this, getPlanDiscountPromotion returns null until a new insert.
     */
    @Query("DELETE FROM plan_discount_promotion")
    suspend fun deleteAll()


    
}
