/*
 * Applies the saved light, dark or default theme once at process start, before any activity is
 * created.
 */
package com.cyvelio.versebox.misc

import android.app.Application

class DarkThemeApplication: Application() {
    override fun onCreate() {
        super.onCreate()
        val preferencemanager = Preferencemanager(this)
        val darkTheme = preferencemanager.darkTheme
        ThemeHelper.applyTheme(darkTheme!!)
    }
}
