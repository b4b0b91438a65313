/*
 * Room access to the banners table: a blocking read of every row, plus suspend bulk insert and
 * wipe.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.BannerEntity

@Dao
interface BannersDao {
    /**
     * Not suspend, so it runs on the caller's thread; call it off the main thread unless the
     * database allows main-thread queries.
     */
    @Query("Select * from banners")
     fun getBannerEntities() :List<BannerEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBanners(banners: List<BannerEntity>)

    @Query("DELETE FROM banners")
   suspend fun deleteAll() // Delete all rows from the banners table

}
