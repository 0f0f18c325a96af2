package com.cyvelio.versebox.misc

import android.content.Context
import android.content.SharedPreferences

//class to maintain shared preference
class Preferencemanager {
    var context: Context
    var sharedPreferences: SharedPreferences
    var editor: SharedPreferences.Editor

    constructor(context: Context) {
        this.context = context
        // Mode 0 is MODE_PRIVATE.
        sharedPreferences = context.getSharedPreferences("APP_PREF", 0)
        editor = sharedPreferences.edit()
    }

    //app was run for the first time or not
    fun setFirstTime(value: String?) {
        editor.putString("FirstTime", value)
        // commit writes synchronously on the calling thread and blocks until the value is stored.
        editor.commit()
    }

    val firstTime: String?
        get() = sharedPreferences.getString("FirstTime", "0")

    fun setDarkTheme(s: String?) {
        editor.putString("DarkTheme", s)
        editor.commit()
    }

    val darkTheme: String?
        get() = sharedPreferences.getString("DarkTheme", "default")
    fun setUserName(s: String?) {
        editor.putString("UserName", s)
        editor.commit()
    }

    fun getUserName(): String? {
        return sharedPreferences.getString("UserName", "")
    }

    //fcm token
    fun setFCM(value: String?) {
        editor.putString("FCM", value)
        editor.commit()
    }

    fun getFCM(): String? {
        // "0" stands for no token received yet.
        return sharedPreferences.getString("FCM", "0")
    }

    //user language
    fun setLanguage(value: String?) {
        editor.putString("Language", value)
        editor.commit()
    }

    fun getLanguage(): String? {
        return sharedPreferences.getString("Language", "")
    }
}
