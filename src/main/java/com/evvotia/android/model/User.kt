/*
 * Carries a user's profile as Gson parses it from snake_case JSON keys, for example full_name into
 * fullName and premium_days_left into premiumDaysLeft.
 */
package com.evvotia.android.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so an absent key yields null; registeredAt is kept as a raw String
 * rather than a date, and the Int? fields id and premiumDaysLeft read null when missing.
 */
data class User (

    @SerializedName("full_name"         ) val fullName        : String?  = null,
    @SerializedName("is_premium"        ) val isPremium       : Boolean? = null,
    @SerializedName("is_registered"     ) val isRegistered    : Boolean? = null,
    @SerializedName("registered_at"     ) val registeredAt    : String?  = null,
    @SerializedName("phone"             ) val phone           : String?  = null,
    @SerializedName("stream_quality"    ) val streamQuality   : String?  = null,
    @SerializedName("premium_days_left" ) val premiumDaysLeft : Int?     = null,
    @SerializedName("id"                ) val id              : Int?     = null,
    @SerializedName("is_foreign"        ) val isForeign       : Boolean? = null,
    @SerializedName("is_new_user"       ) val isNewUser       : Boolean? = null,
    @SerializedName("url"               ) val url             : String?  = null

)
