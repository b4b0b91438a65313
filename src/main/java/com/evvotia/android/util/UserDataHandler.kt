/*
 * Stores and reads the signed-in user's profile, tokens and small flags in two private
 * SharedPreferences files, "user_data" for everything except the initial token, which lives in
 * "initial_token". Writers open an editor, put values under fixed keys and call apply(), so writes
 * are asynchronous but visible to the getters in the same process straight away. The getters read
 * a key on every access with a fallback default, and getUserData and userPurchaseStatus are built
 * from those getters. logOut wipes only "user_data", so the initial token outlives it.
 */
package com.evvotia.android.util

import android.content.Context
import android.content.SharedPreferences
import com.evvotia.android.R
import com.evvotia.android.model.User

class UserDataHandler {

    /**
     * Requires MyApplication.instance to be set before this class is constructed; otherwise the !!
     * throws.
     */
    val context = MyApplication.instance!!.applicationContext
    private val userSharedPreferences: SharedPreferences = context.getSharedPreferences("user_data", Context.MODE_PRIVATE)
    private val initialTokenSharedPreferences: SharedPreferences = context.getSharedPreferences("initial_token",Context.MODE_PRIVATE)

    /**
     * Nullable fields are skipped rather than written, so a null keeps whatever value was stored
     * before. fullName is put directly, and a null string removes that key. Phone and stream
     * quality go through their own editors and are applied before this editor's apply().
     */
    fun saveUserData(user: User) {
        val editor = userSharedPreferences.edit()
        user.id?.let { editor.putInt("userId", it) }
        editor.putString("fullName", user.fullName)
        user.isRegistered?.let { editor.putBoolean("isRegistered", it) }
        user.isPremium?.let { editor.putBoolean("isPremium", it) }
        user.premiumDaysLeft?.let { editor.putInt("premiumDaysLeft", it) }
        user.isNewUser?.let { editor.putBoolean("isNewUser", it) }
        user.isForeign?.let { editor.putBoolean("isForeign", it) }
        savePhoneNumber(user.phone)
        saveStreamQuality(user.streamQuality)
        editor.apply()
    }

    /**
     * Rebuilt from the stored keys, so missing values come back as getter defaults (false, 0, null
     * or "360p") rather than null. The fourth argument is always passed as null.
     */
    fun getUserData() = User(
            fullName,
            isPremium,
            isRegistered,
            null,
            phoneNumber,
            streamQuality,
            premiumDaysLeft,
            userId,
            isForeign,
            isNewUser,
    )

    /**
     * Counts as signed in only when both an access token and a user id were ever written and
     * isRegistered is true.
     */
    fun isLogin() =
            userSharedPreferences.contains("accessToken") &&
                    userSharedPreferences.contains("userId") &&
                    isRegistered



    fun savePremiumData(isPremium : Boolean , premiumDaysLeft : Int ) {
        val editor = userSharedPreferences.edit()
        editor.putBoolean("isPremium", isPremium)
        editor.putInt("premiumDaysLeft", premiumDaysLeft)
        editor.apply()
    }

    fun saveUserToken(token : String?){
        val editor = userSharedPreferences.edit()
        editor.putString("accessToken", token)
        editor.apply()
    }

    fun saveInitialToken(initialToken : String?){
        val editor = initialTokenSharedPreferences.edit()
        editor.putString("InitialToken",initialToken)
        editor.apply()
    }

    fun savePhoneNumber(number : String?){
        val editor = userSharedPreferences.edit()
        editor.putString("phoneNumber", number)
        editor.apply()
    }

    fun saveStreamQuality(quality : String?){
        val editor = userSharedPreferences.edit()
        editor.putString("streamQuality", quality)
        editor.apply()
    }

    /**
     * With a null argument nothing is put, and apply() commits an empty edit.
     */
    fun saveAlreadyShown(alreadyShown : Boolean?){
        val editor = userSharedPreferences.edit()
        alreadyShown?.let { editor.putBoolean("userSurvey", it) }
        editor.apply()
    }

    /**
     * Clears only "user_data", so initialToken stays readable after logout.
     */
    fun logOut() {
        val editor = userSharedPreferences.edit()
        editor.clear() // Clear all data from SharedPreferences
        editor.apply()
    }

    /**
     * Defaults to 0 when unset, so 0 cannot be told apart from a missing id.
     */
    val userId : Int get() = userSharedPreferences.getInt("userId", 0)

    val alreadyShown : Boolean get() = userSharedPreferences.getBoolean("userSurvey", false)

    val token : String? get() = userSharedPreferences.getString("accessToken", null)

    val fullName : String? get() = userSharedPreferences.getString("fullName", null)

    val isRegistered : Boolean get() = userSharedPreferences.getBoolean("isRegistered", false)

    val isNewUser : Boolean get() = userSharedPreferences.getBoolean("isNewUser", false)

    val isForeign : Boolean get() = userSharedPreferences.getBoolean("isForeign", false)

    val isPremium : Boolean get() = userSharedPreferences.getBoolean("isPremium", false)

    val premiumDaysLeft : Int get() = userSharedPreferences.getInt("premiumDaysLeft", 0)

    val initialToken : String? get() = initialTokenSharedPreferences.getString("InitialToken", null)

    val phoneNumber : String? get() = userSharedPreferences.getString("phoneNumber", null)

    /**
     * Falls back to "360p" when no quality was saved or it was removed by saving null.
     */
    val streamQuality : String? get() = userSharedPreferences.getString("streamQuality", "360p")

    fun getUnreadTicketCount(): Int {
        return userSharedPreferences.getInt("unread_ticket_count", 0)
    }

    fun saveUnreadTicketCount(unreadTicketCount: Int) {
        val editor = userSharedPreferences.edit()
        editor.putInt("unread_ticket_count", unreadTicketCount)
        editor.apply()
    }

    /**
     * Picks one of three texts. With premiumDaysLeft 0 the buy-credit text is returned, chosen by
     * isNewUser. With 12 days and isFromHome true the result is "12" plus a space plus the
     * remainingDays string. With isFromHome false, 12 is formatted into remainDaysTitle.
     */
    fun userPurchaseStatus(isFromHome : Boolean): String {
        val remainDays = String.format(context.getString(R.string.remainDaysTitle) , premiumDaysLeft )
        val remainDaysForToolbar = premiumDaysLeft.toString() + " " + context.getString(R.string.remainingDays)

        val buyCredit = if (isNewUser) {
            context.getString(R.string.newUser)
        }else{
            context.getString(R.string.endOfCredit)
        }

        return if (premiumDaysLeft == 0)
            buyCredit
        else if (isFromHome)
            remainDaysForToolbar
        else
            remainDays
    }
}
