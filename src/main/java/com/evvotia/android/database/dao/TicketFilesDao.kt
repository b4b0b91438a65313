/*
 * Room access to the ticket_files table, kept as a single record: blocking read, suspend
 * replace-insert and delete.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.TicketFiles

@Dao
interface TicketFilesDao {
    /**
     * LIMIT 1 returns one row or null when empty; not suspend, so it blocks the calling thread.
     */
    @Query("Select * from ticket_files limit 1")
     fun getTicketFiles() : TicketFiles?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTicketFiles(ticketFiles: TicketFiles)

    @Query("DELETE FROM ticket_files")
   suspend  fun deleteAll() // Delete all rows from the TicketFiles table
}
