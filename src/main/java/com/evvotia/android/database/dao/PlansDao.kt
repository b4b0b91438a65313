package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.Plan

@Dao
interface PlansDao {
    /**
     * This blocking read must run off the main thread, because Room rejects main-thread queries by
     * default.
     */
    @Query("SELECT * FROM plans")
    fun getPlans(): List<Plan>  // Fetch all plans

    /**
     * REPLACE only acts on matching primary keys. Other rows stay, so call deleteAll before a full
     * refresh.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend  fun insertPlans(plans: List<Plan>)

    @Query("DELETE FROM plans")
    suspend  fun deleteAll() // Delete all rows from the plans table
}
