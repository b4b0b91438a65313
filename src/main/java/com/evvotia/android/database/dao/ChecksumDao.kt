package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.Checksums

@Dao
interface ChecksumDao {

    /**
     * This blocks the calling thread because it is not suspend.
     */
    @Query("SELECT COUNT(*) FROM chechsum")
    fun getRowCount(): Int  // Returns the count of rows in the chechsum table

    /**
     * This reads a single Checksums object although the query has no LIMIT.
     */
    @Query("Select * from chechsum")
    fun getChecksum(): Checksums

    /**
     * REPLACE overwrites a row only when the inserted object carries an existing primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChecksum(checksum: Checksums)

    @Query("Delete  from chechsum")
    suspend fun delete()

    /**
     * None of these UPDATE statements has a WHERE clause, so each one rewrites the column in every
     * row. On an empty table they change nothing, so a row must be inserted first.
     */
    @Query("UPDATE chechsum SET settings_checksum = :newSettingChecksum")
    suspend fun updateSettingChecksum(newSettingChecksum: String) // Update the settings_checksum

    @Query("UPDATE chechsum SET ticket_page_checksum = :ticketPageChecksum")
    suspend fun updateTicketPageChecksum(ticketPageChecksum: String) // Update the ticket_page_checksum

    @Query("UPDATE chechsum SET ticket_files_checksum = :ticketFilesChecksum")
    suspend fun updateTicketFilesChecksum(ticketFilesChecksum: String) // Update the ticket_files_checksum

    @Query("UPDATE chechsum SET banners_checksum = :bannersChecksum")
    suspend fun updateBannersChecksum(bannersChecksum: String) // Update the banners_checksum

    @Query("UPDATE chechsum SET plansetting_checksum = :newPlanSettingChecksum")
    suspend fun updatePlanSettingChecksum(newPlanSettingChecksum: String) // Update the plansetting_checksum

    @Query("UPDATE chechsum SET plans_checksum = :newPlansChecksum")
    suspend fun updatePlansChecksum(newPlansChecksum: String) // Update the plans_checksum

    @Query("UPDATE chechsum SET plans_checksum = :newPlanSettingChecksum")
    suspend fun updateContactUsChecksum(newPlanSettingChecksum: String) // Update the plans_checksum

    @Query("UPDATE chechsum SET play_qualities_checksum = :newPlayQualitiesChecksum")
    suspend fun updatePlayQualitiesChecksum(newPlayQualitiesChecksum: String) // Update the play_qualities_checksum

    @Query("UPDATE chechsum SET genres_checksum = :newGenresChecksum")
    suspend fun updateGenresChecksum(newGenresChecksum: String) // Update the genres_checksum

    @Query("UPDATE chechsum SET sorts_checksum = :newSortsChecksum")
    suspend fun updateSortsChecksum(newSortsChecksum: String) // Update the sorts_checksum

    @Query("UPDATE chechsum SET age_ranges_checksum = :newAgeRangeChecksum")
    suspend fun updateAgeRangeChecksum(newAgeRangeChecksum: String) // Update the age_ranges_checksum
}
