/*
 * Room access to the setting table holding one Settings record: blocking read, suspend
 * insert-or-replace and delete.
 */
package com.evvotia.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvotia.android.database.entities.Settings

@Dao
interface SettingDao {
    /**
     * Gives null while the table is empty, e.g. right after deleteSetting.
     */
    @Query("SELECT * FROM setting LIMIT 1")
    fun getSetting(): Settings?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSetting(setting: Settings)


    @Query("DELETE FROM setting")
    suspend fun deleteSetting()


}
