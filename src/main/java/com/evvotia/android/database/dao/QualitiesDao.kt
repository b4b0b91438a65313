package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.Quality

@Dao
interface QualitiesDao {
    /**
     * The table name contains a hyphen, so it must be quoted in SQL. Backticks make it an
     * identifier.
     */
    @Query("SELECT * FROM `play-qualities`")
    fun getQualities(): List<Quality>  // Fetch all qualities

    /**
     * Rows with new keys are appended rather than replacing the previous list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend  fun insertQualities(qualities: List<Quality>)

    @Query("DELETE FROM 'play-qualities'")
    suspend  fun deleteAll() // Delete all rows from the quality table
}
