package com.evvotia.android.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "ages")
data class AgeRange(
    @SerializedName("id") @ColumnInfo("id") var id: Int? = null, // Id from API response
    @SerializedName("title") @ColumnInfo("title") var title: String? = null,
    @SerializedName("min_age") @ColumnInfo("minAge") var minAge: String? = null,
    @SerializedName("result_count") @ColumnInfo("resultCount") var resultCount: Int? = 0
) {
    /**
     * This local key is separate from the API id. The value 0 tells Room to generate a new key on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    var ageId: Int = 0 // A local primary key for Room

    /**
     * isChecked is not stored, so every row loaded from the database starts as false. It is also
     * left out of equals and copy.
     */
    @Ignore
    var isChecked: Boolean = false // Ignore isChecked in the database
}
