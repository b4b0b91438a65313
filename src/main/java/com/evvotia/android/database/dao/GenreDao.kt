/*
 * Room access to the genre table, exposing the rows as observable LiveData alongside suspend bulk
 * insert and delete.
 */
package com.evvotia.android.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.GenreItem

@Dao
interface GenreDao {
    /**
     * Room re-queries and emits on every change to genre. A deleteAll followed by insertGenres as
     * two separate calls may let observers see an empty list in between.
     */
    @Query("SELECT * FROM genre")
    fun getGenres(): LiveData<List<GenreItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGenres(genres: List<GenreItem>)

    @Query("DELETE FROM genre")
    suspend fun deleteAll() // Delete all rows from the genre table
}
