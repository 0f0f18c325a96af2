/*
 * Wraps the private APP_PREF SharedPreferences file with typed accessors for the first-run flag,
 * theme, user name, FCM token and language. Every setter writes through one shared editor and
 * commits synchronously, so the value is on disk when the call returns.
 */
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
        sharedPreferences = context.getSharedPreferences("APP_PREF", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
    }

    //app was run for the first time or not
    var firstTime: String?
        get() = sharedPreferences.getString("FirstTime", "0")
        set(value) {
            editor.putString("FirstTime", value)
            editor.commit()
        }

    /**
     * Defaults to "default", which ThemeHelper treats as neither light nor dark, so a fresh
     * install follows the system setting.
     */
    var darkTheme: String?
        get() = sharedPreferences.getString("DarkTheme", "default")
        set(s) {
            editor.putString("DarkTheme", s)
            editor.commit()
        }

    var userName: String?
        get() = sharedPreferences.getString("UserName", "")
        set(s) {
            editor.putString("UserName", s)
            editor.commit()
        }

    //fcm token
    fun setFCM(value: String?) {
        editor.putString("FCM", value)
        editor.commit()
    }

    /**
     * Returns "0" until a token has been stored.
     */
    fun getFCM(): String? {
        return sharedPreferences.getString("FCM", "0")
    }

    //user language
    var language: String?
        get() = sharedPreferences.getString("Language", "")
        set(value) {
            editor.putString("Language", value)
            editor.commit()
        }
}
