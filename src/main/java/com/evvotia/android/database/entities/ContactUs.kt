/*
 * A contact entry parsed by Gson from JSON; every field is nullable and defaults to null.
 */
package com.evvotia.android.database.entities

import com.google.gson.annotations.SerializedName

data class ContactUs(
    @SerializedName("image")
    val image: String? = null,

    @SerializedName("button_name")
    val buttonName: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("value")
    val value: String? = null
) {
    /**
     * Lives outside the constructor, so equals and copy ignore it; it is separate from id.
     */
    var idContactUsId: Int = 0
}
