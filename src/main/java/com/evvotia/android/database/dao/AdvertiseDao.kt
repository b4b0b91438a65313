package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.AdvertiseEntity

@Dao
interface AdvertiseDao {
    @Query("Select * from advertises")
     fun getAdvertises() :List<AdvertiseEntity>
    @Insert(onConflict = OnConflictStrategy.REPLACE)

    fun insertAdvertises(advertises: List<AdvertiseEntity>)

    @Query("DELETE FROM advertises")
    fun deleteAdvertises()
}
