/*
 * Room access to the qualities table: blocking read of every row, plus suspend bulk insert and
 * full delete.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.Quality

@Dao
interface QualitiesDao {
    /**
     * Not suspend; Room runs it on the calling thread, so keep it off the main thread.
     */
    @Query("SELECT * FROM qualities")
    fun getQualities(): List<Quality>  // Fetch all qualities

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend  fun insertQualities(qualities: List<Quality>)

    @Query("DELETE FROM qualities")
    suspend  fun deleteAll() // Delete all rows from the quality table
}
