package com.evvotia.android.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "advertise")
data class AdvertiseEntity(
    @ColumnInfo("video_url") var videoUrl: String? = null,
    @ColumnInfo("action") var action: String? = null,
    @ColumnInfo("description") var description: String? = null,
    @ColumnInfo("buttonText") var buttonText: String? = null
) {
    /**
     * While this is 0, Room assigns a new key on insert, so REPLACE only overwrites when an entity
     * carries an existing id.
     */
    @PrimaryKey(autoGenerate = true)
    var advertise_id: Int = 0
}
