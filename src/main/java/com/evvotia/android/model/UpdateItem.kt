/*
 * Describes an app-update prompt that Gson reads from JSON, mapping snake_case keys such as
 * is_force_update and update_button_text onto Kotlin properties.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves that field
 * null; callers must handle null for isForceUpdate and url.
 */
data class UpdateItem (

    @SerializedName("cancel_button_text"  ) val cancelButtonText : String?  = null,
    @SerializedName("is_force_update"     ) val isForceUpdate    : Boolean? = null,
    @SerializedName("changes_title"       ) val changesTitle     : String?  = null,
    @SerializedName("description"         ) val description      : String?  = null,
    @SerializedName("changes_text"        ) val changesText      : String?  = null,
    @SerializedName("title"               ) val title            : String?  = null,
    @SerializedName("changes_subtitle"    ) val changesSubtitle  : String?  = null,
    @SerializedName("update_button_text"  ) val updateButtonText : String?  = null,
    @SerializedName("url"                 ) val url              : String?  = null

)
