package com.evvotia.android.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "banners")
data class BannerEntity(
    @ColumnInfo("image") var image: String?=null,
    @ColumnInfo("action") var action: String?=null,
    @ColumnInfo("expire") var expire: String?=null) {
    /**
     * Left at 0, Room generates the key on insert, so re-inserting fresh objects adds rows instead
     * of replacing.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
