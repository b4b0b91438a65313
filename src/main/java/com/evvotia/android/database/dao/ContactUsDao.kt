/*
 * Room access to the contactUs table: a blocking read of all rows, plus suspend bulk insert and
 * full delete.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.ContactUs

@Dao
interface ContactUsDao {
    /**
     * Not suspend, so the read blocks the calling thread.
     */
    @Query("SELECT * FROM contactUs")
    fun getContactUs():List<ContactUs>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
     suspend fun insertContactUs(contactUs: List<ContactUs>)

    @Query("DELETE FROM contactUs")
    suspend fun deleteAll() // Delete all rows from the contact us table

}
