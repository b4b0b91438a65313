/*
 * Room access to the ticket_page table as a single-record store: blocking read, suspend
 * replace-insert and full delete.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.TicketPage

@Dao
interface TicketPageDao {
    /**
     * With no LIMIT, Room maps only the first row of the result to the single object, or returns
     * null when there are no rows.
     */
    @Query("Select * from ticket_page")
     fun getTicketPage() : TicketPage?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend  fun insertTicketPage(ticketPage: TicketPage)

    @Query("DELETE FROM ticket_page")
   suspend  fun deleteAll() // Delete all rows from the TicketPage table
}
