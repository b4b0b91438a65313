/*
 * Room access to the plansetting table, used as a single-record store: blocking read, suspend
 * replace-insert and clear.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.PlanSetting

@Dao
interface PlanSettingDao {
    /**
     * Returns null on an empty table. With several rows, LIMIT 1 picks one without a defined
     * order.
     */
    @Query("SELECT * FROM plansetting LIMIT 1")
    fun getPlanSetting(): PlanSetting?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlanSetting(setting: PlanSetting)


    @Query("DELETE FROM plansetting")
    suspend fun deletePlanSetting()


}
