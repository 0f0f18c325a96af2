package com.cyvelio.versebox.misc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

object NotificationUtil {
    /**
     * Creates the notification channel that the given data describes and returns its id; before
     * Android O there are no channels, and it returns null.
     */
    fun createNotificationChannel(context: Context, mockNotificationData: MockDatabase.MockNotificationData): String? {
        // NotificationChannel exists only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null
        }
        val channel = NotificationChannel(
            mockNotificationData.channelId,
            mockNotificationData.channelName,
            mockNotificationData.channelImportance
        )
        channel.description = mockNotificationData.channelDescription
        channel.enableVibration(mockNotificationData.isChannelEnableVibrate)
        channel.lockscreenVisibility = mockNotificationData.channelLockscreenVisibility
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists makes no second channel; the system keeps the
        // existing one.
        notificationManager.createNotificationChannel(channel)
        return mockNotificationData.channelId
    }
}
