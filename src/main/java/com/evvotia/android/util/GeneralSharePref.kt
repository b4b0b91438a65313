/*
 * Stores simple app flags and the user's email in a private shared-preferences file bound to the
 * application context.
 */
package com.evvotia.android.util

import android.content.Context
import android.content.SharedPreferences

class GeneralSharePref {
    private val generalSharePref: SharedPreferences
    val context: Context

    init {
        // This throws if MyApplication.instance is null, so create this class only after the
        // application exists.
        context = MyApplication.instance?.applicationContext!!
        generalSharePref = context.getSharedPreferences("generalSharePref", Context.MODE_PRIVATE)
    }

    fun saveAppOpenedStatus(isOpened: Boolean) {
        generalSharePref.edit().also { pref ->
            pref.putBoolean("isOpened", isOpened)
            // apply writes asynchronously, so the call returns before the value reaches disk.
            pref.apply()
        }
    }

    fun saveAppEmail(email:String){
        generalSharePref.edit().also { pref ->
            pref.putString("email", email)
            pref.apply()
        }
    }

    /**
     * Returns false when no status has been saved yet.
     */
    fun getAppOpenedStatus() = generalSharePref.getBoolean("isOpened", false)

}
