/*
 * Keeps one checksums row whose columns hold a checksum per cached data set, such as settings,
 * plans, genres, sorts and age ranges. insertChecksum or REPLACE creates the row. Each update
 * method then rewrites one column in place. The row can be read whole through getChecksum. The
 * UPDATE queries have no WHERE clause, so they touch every row. On an empty table they change
 * nothing, so a row must be inserted before any update has an effect.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.Checksums

@Dao
interface ChecksumDao {

    /**
     * Blocking count, handy for checking whether the single checksums row exists yet: 0 means no
     * update call will write anything.
     */
    @Query("SELECT COUNT(*) FROM checksums")
    fun getRowCount(): Int  // Returns the count of rows in the checksums table

    /**
     * Returns the first row Room reads, or null when the table is empty; with more than one row,
     * which one comes back is not fixed by the query.
     */
    @Query("Select * from checksums")
    fun getChecksum(): Checksums?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChecksum(checksum: Checksums)

    /**
     * Removes the row entirely, so later column updates are no-ops until insertChecksum runs
     * again.
     */
    @Query("Delete  from checksums")
    suspend fun delete()

    /**
     * Each UPDATE below sets one column on every row and leaves the other checksum columns
     * untouched.
     */
    @Query("UPDATE checksums SET settingsChecksum = :newSettingChecksum")
    suspend fun updateSettingChecksum(newSettingChecksum: String) // Update the settings_checksum

    @Query("UPDATE checksums SET ticketPageChecksum = :ticketPageChecksum")
    suspend fun updateTicketPageChecksum(ticketPageChecksum: String) // Update the ticket_page_checksum

    @Query("UPDATE checksums SET ticketFilesChecksum = :ticketFilesChecksum")
    suspend fun updateTicketFilesChecksum(ticketFilesChecksum: String) // Update the ticket_files_checksum

    /**
     * The column written here is planBannersChecksum.
     */
    @Query("UPDATE checksums SET planBannersChecksum = :bannersChecksum")
    suspend fun updateBannersChecksum(bannersChecksum: String) // Update the banners_checksum

    @Query("UPDATE checksums SET planSettingsChecksum = :newPlanSettingChecksum")
    suspend fun updatePlanSettingChecksum(newPlanSettingChecksum: String) // Update the plansetting_checksum

    @Query("UPDATE checksums SET plansChecksum = :newPlansChecksum")
    suspend fun updatePlansChecksum(newPlansChecksum: String) // Update the plans_checksum

    @Query("UPDATE checksums SET contactUsChecksum = :newContactUsChecksum")
    suspend fun updateContactUsChecksum(newContactUsChecksum: String) // Update the contact_us_checksum

    @Query("UPDATE checksums SET streamQualitiesChecksum = :newPlayQualitiesChecksum")
    suspend fun updatePlayQualitiesChecksum(newPlayQualitiesChecksum: String) // Update the play_qualities_checksum

    @Query("UPDATE checksums SET genresChecksum = :newGenresChecksum")
    suspend fun updateGenresChecksum(newGenresChecksum: String) // Update the genres_checksum

    @Query("UPDATE checksums SET sortsChecksum = :newSortsChecksum")
    suspend fun updateSortsChecksum(newSortsChecksum: String) // Update the sorts_checksum

    @Query("UPDATE checksums SET ageRangesChecksum = :newAgeRangeChecksum")
    suspend fun updateAgeRangeChecksum(newAgeRangeChecksum: String) // Update the age_ranges_checksum
}
