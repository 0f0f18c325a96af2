/*
 * Process-wide holder for a single NotificationCompat builder; it starts as null.
 */
package com.cyvelio.versebox.misc

import androidx.core.app.NotificationCompat

object GlobalNotificationBuilder {
    var notificationCompatBuilderInstance: NotificationCompat.Builder? = null
}
