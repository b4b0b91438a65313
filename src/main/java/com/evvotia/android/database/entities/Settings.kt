/*
 * Holds app settings that Gson reads from JSON, with each snake_case key mapped through
 * @SerializedName to a nullable String property.
 */
package com.evvotia.android.database.entities

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and any key
 * missing from the JSON leaves its property null. upkeepActive stays a String, so callers compare
 * its text rather than read a boolean.
 */
data class Settings (
	@SerializedName("google_play")
	var googlePlay: String? =null,
	@SerializedName("email")
	var email: String? =null,
	@SerializedName("youtube_link")
	var youtubeLink: String? = null,
	@SerializedName("upkeep_text")
	var upkeepText: String? = null,
	@SerializedName("backup_title")
	var backupTitle: String? = null,
	@SerializedName("instagram_link")
	var instagramLink: String? = null,
	@SerializedName("upkeep_active")
	var upkeepActive: String? = null,
	@SerializedName("telegram_link")
	var telegramLink: String? = null,
	@SerializedName("backup_description")
	var backupDescription: String? = null,
	@SerializedName("direct_link")
	var directLink: String? = null,
	@SerializedName("instagram_page")
	var instagramPage: String? = null,
	@SerializedName("about_us_text")
	var aboutUsText: String? = null,
	@SerializedName("about_us_header")
	var aboutUsHeader: String? = null,
	@SerializedName("contact_us_header")
	var contactUsHeader: String? = null


) {
	// Kept outside the constructor, so it takes no part in equals, hashCode, copy or toString
	var setting_id:Int=0
}
