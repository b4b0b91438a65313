package com.evvotia.android.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.AgeRange

@Dao
interface AgeRangeDao {

    /**
     * Room re-emits this LiveData whenever the ages table changes, such as after deleteAll or
     * an insert.
     */
    @Query("SELECT * FROM ages")
    fun getAgeRanges(): LiveData<List<AgeRange>>

    /**
     * A count of zero means the table is empty. It can be used to decide whether a fetch is
     * needed.
     */
    @Query("SELECT COUNT(*) FROM ages")
    suspend fun getRowCount(): Int  // Returns the count of rows in the ages table

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAgeRanges(ageRanges: List<AgeRange>)

    @Query("DELETE FROM ages")
    suspend fun deleteAll() // Delete all rows from the ages table
}
