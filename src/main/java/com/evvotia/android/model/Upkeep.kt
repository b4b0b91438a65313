/*
 * Maps an upkeep notice from JSON via Gson; the btn_text key fills buttonText, and absent keys
 * leave fields null.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

data class Upkeep (

    @SerializedName("active"    ) val active     : Boolean? = null,
    @SerializedName("message"   ) val message    : String?  = null,
    @SerializedName("btn_text"  ) val buttonText : String?  = null,
    @SerializedName("title"     ) val title      : String?  = null

)
