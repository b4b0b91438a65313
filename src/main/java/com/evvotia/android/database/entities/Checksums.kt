/*
 * Holds one nullable checksum string per data category, filled by Gson from the snake_case JSON
 * keys named in the SerializedName annotations.
 */
package com.evvotia.android.database.entities

import com.google.gson.annotations.SerializedName

/**
 * Note that planBannersChecksum reads the "banners_checksum" key, not a plans-prefixed one.
 */
data class Checksums(
    @SerializedName("ticket_page_checksum")
    var ticketPageChecksum: String? = null,

    @SerializedName("ticket_files_checksum")
    var ticketFilesChecksum: String? = null,

    @SerializedName("settings_checksum")
    var settingsChecksum: String? = null,

    @SerializedName("plans_checksum")
    var plansChecksum: String? = null,

    @SerializedName("genres_checksum")
    var genresChecksum: String? = null,

    @SerializedName("age_ranges_checksum")
    var ageRangesChecksum: String? = null,

    @SerializedName("plan_settings_checksum")
    var planSettingsChecksum: String? = null,

    @SerializedName("contact_us_checksum")
    var contactUsChecksum: String? = null,

    @SerializedName("sorts_checksum")
    var sortsChecksum: String? = null,

    @SerializedName("stream_qualities_checksum")
    var streamQualitiesChecksum: String? = null,

    @SerializedName("banners_checksum")
    var planBannersChecksum: String? = null
) {
    /**
     * Sits outside the primary constructor, so equals, hashCode, toString and copy ignore it; it
     * starts at 0.
     */
    var id: Int = 0
}
