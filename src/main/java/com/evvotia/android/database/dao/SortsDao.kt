/*
 * Room access to the sorts table, exposing rows as LiveData sorted by title descending, with
 * suspend bulk insert and delete.
 */
package com.evvotia.android.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.Sort

/**
 * Observers of getSorts get a fresh emission after each insert or delete on sorts.
 */
@Dao
interface SortsDao {
    // Get all sorts
    @Query("SELECT * FROM sorts ORDER BY title DESC")
    fun getSorts(): LiveData<List<Sort>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSorts(sorts: List<Sort>)


    @Query("DELETE FROM sorts")
    suspend fun deleteAll()

}
