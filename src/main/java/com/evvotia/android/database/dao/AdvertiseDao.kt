/*
 * Room access to the advertise table: read all rows, bulk insert with REPLACE on key conflict, or
 * wipe the table.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.AdvertiseEntity

@Dao
interface AdvertiseDao {
    /**
     * Not suspend, so the query blocks the calling thread; by default Room rejects such a call on
     * the main thread.
     */
    @Query("Select * from advertise")
     fun getAdvertises() :List<AdvertiseEntity>
    @Insert(onConflict = OnConflictStrategy.REPLACE)

    fun insertAdvertises(advertises: List<AdvertiseEntity>)

    @Query("DELETE FROM advertise")
    fun deleteAdvertises()
}
