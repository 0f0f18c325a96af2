/*
 * Supplies fixed notification channel settings through a lazily created singleton, plus a helper
 * that turns a resource ID into an android.resource URI. MockNotificationData declares title,
 * text, priority and channel fields with protected setters, so only subclasses fill them in.
 * BigPictureStyleSocialAppData sets them all in its init block. It is reached through
 * bigPictureStyleData, which each notification path reads to create its channel.
 */
package com.cyvelio.versebox.misc

import android.app.Notification
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat

object MockDatabase {

    val bigPictureStyleData: BigPictureStyleSocialAppData?
        get() = BigPictureStyleSocialAppData.getInstance()

    fun resourceToUri(context: Context, resId: Int): Uri {
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    context.resources.getResourcePackageName(resId) + '/' +
                    context.resources.getResourceTypeName(resId) + '/' +
                    context.resources.getResourceEntryName(resId)
        )
    }

    abstract class MockNotificationData {
        var contentTitle: String? = null
            protected set
        var contentText: String? = null
            protected set
        protected var mPriority = 0
        var channelId: String? = null
            protected set
        var channelName: CharSequence? = null
            protected set
        var channelDescription: String? = null
            protected set
        var isChannelEnableVibrate = false
            protected set
        var channelLockscreenVisibility = 0
            protected set
        var channelImportance = 0
            protected set
    }

    class BigPictureStyleSocialAppData private constructor() : MockNotificationData() {
        override fun toString(): String {
            return "$contentTitle - $contentText"
        }

        companion object {
            private var sInstance: BigPictureStyleSocialAppData? = null
            /**
             * Checks without a lock first and enters the synchronized getter only while no
             * instance exists, so later calls take no lock.
             */
            fun getInstance(): BigPictureStyleSocialAppData? {
                return if (sInstance == null) {
                    sync
                } else sInstance
            }

            /**
             * The getter is synchronized and re-checks for null inside, so two threads racing on
             * the first call create just one instance.
             */
            @get:Synchronized
            private val sync: BigPictureStyleSocialAppData?
                private get() {
                    if (sInstance == null) {
                        sInstance = BigPictureStyleSocialAppData()
                    }
                    return sInstance
                }
        }

        /**
         * Fixed values for the shared channel. The channel ID is what each notification is posted
         * under.
         */
        init {
            contentTitle = "Bob's favorites"
            contentText = "[Picture] Like my shot of Earth?"
            mPriority = NotificationCompat.PRIORITY_HIGH

            // general channel id
            channelId = "channel_social_1"
            channelName = "Travelogues"
            channelDescription = "Sample Social Notifications"
            channelImportance = NotificationManager.IMPORTANCE_HIGH
            isChannelEnableVibrate = true
            channelLockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
    }
}
