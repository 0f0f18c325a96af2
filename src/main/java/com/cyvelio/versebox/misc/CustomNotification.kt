/*
 * Builds and posts a push notification that opens the splash screen, either with a downloaded
 * banner image or as plain expandable text. Both public methods get a channel ID from
 * NotificationUtil using the shared channel settings in MockDatabase. They then wrap an Intent for
 * SplashScreenActivity, carrying the title and, when long enough, the url, into a PendingIntent
 * through a TaskStackBuilder. The picture path hands the banner to Glide and posts from its
 * callbacks, falling back to the text layout when building fails or the image cannot load. Each
 * call resets notif_id to 0 before posting under it.
 */
package com.cyvelio.versebox.misc

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.cyvelio.versebox.R
import com.cyvelio.versebox.SplashScreenActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class CustomNotification(var context: Context) {
    var GROUP_NAME = "DEFAULT"
    var GROUP_NAME2 = "DEFAULT2"
    /**
     * ID passed to notify. Both methods set it to 0 first, so a new notification replaces any one
     * still shown under that ID.
     */
    var notif_id = 0

    /**
     * Posts a notification whose expanded view shows the banner image. Glide fetches the image
     * asynchronously, so the actual post happens later in a callback rather than before this
     * method returns.
     */
    fun generateBigPictureStyleNotification(
        title: String?,
        description: String?,
        banner: String?,
        url: String?
    ) {
        notif_id = 0
        Log.d("TAG", "generateBigPictureStyleNotification()")
        // Singleton holding the channel ID, name, importance and related settings. The !! on the
        // next line throws if getInstance returns null.
        val mNotificationData = MockDatabase.bigPictureStyleData
        val notificationChannelId =
            NotificationUtil.createNotificationChannel(context, mNotificationData!!)
        val bigStyle = NotificationCompat.BigPictureStyle()
            .bigPicture(getBitmapFromURL(banner))
            .setBigContentTitle(title)
            .setSummaryText(description)


        val myIntent = Intent(context, SplashScreenActivity::class.java)
        if (url != null && url.length > 5) {
            myIntent.putExtra("url", url)
        }
        myIntent.putExtra("title", title)
        val stackBuilder = TaskStackBuilder.create(context)
        // The stack adds the parent activities declared for SplashScreenActivity in the manifest,
        // so Back from it walks that hierarchy.
        stackBuilder.addNextIntentWithParentStack(myIntent)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // replaces its extras with the newest title and url. FLAG_IMMUTABLE stops the receiver
        // from changing the intent.
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // CustomTarget has no view, so the loaded bitmap goes only into the notification built in
        // the callbacks below.
        Glide.with(context).asBitmap().load(banner).into(
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Any exception while building or posting the picture version drops to the
                    // text-only layout in the catch block, so the message is still shown.
                    try {
                        // The same bitmap serves as the collapsed large icon and as the big
                        // picture. bigLargeIcon(null) hides the large icon when the notification
                        // is expanded, so the image is not shown twice.
                        val notification =
                            NotificationCompat.Builder(context, notificationChannelId!!)
                                .setSmallIcon(R.drawable.ic_push_notification)
                                .setContentTitle(title)
                                .setContentText(description)
                                .setLargeIcon(resource)
                                .addAction(R.mipmap.ic_launcher, "Open App", resultPendingIntent)
                                .setContentIntent(resultPendingIntent)
                                .setAutoCancel(true)
                                .setColor(
                                    ContextCompat.getColor(
                                        context.applicationContext,
                                        R.color.purple_500
                                    )
                                )
                                .setStyle(
                                    NotificationCompat.BigPictureStyle()
                                        .bigPicture(resource)
                                        .bigLargeIcon(null)
                                )
                                .build()
                        val manager = NotificationManagerCompat.from(context)
                        manager.notify(notif_id, notification)
                    } catch (e: Exception) {
                        val notification =
                            NotificationCompat.Builder(context, notificationChannelId!!)
                                .setSmallIcon(R.drawable.ic_push_notification)
                                .setContentTitle(title)
                                .setContentText(description)
                                .addAction(R.mipmap.ic_launcher, "Open App", resultPendingIntent)
                                .setContentIntent(resultPendingIntent)
                                .setAutoCancel(true)
                                .setColor(
                                    ContextCompat.getColor(
                                        context.applicationContext,
                                        R.color.purple_500
                                    )
                                )
                                .setStyle(
                                    NotificationCompat.BigTextStyle()
                                        .bigText(description)
                                        .setBigContentTitle(title)
                                        .setSummaryText(description)
                                )
                                .build()
                        val manager = NotificationManagerCompat.from(context)
                        manager.notify(notif_id, notification)
                    }
                }

                // Called when Glide cannot fetch or decode the banner. It posts the same text
                // layout as the exception path.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    val notification =
                        NotificationCompat.Builder(context, notificationChannelId!!)
                            .setSmallIcon(R.drawable.ic_push_notification)
                            .setContentTitle(title)
                            .setContentText(description)
                            .addAction(R.mipmap.ic_launcher, "Open App", resultPendingIntent)
                            .setContentIntent(resultPendingIntent)
                            .setAutoCancel(true)
                            .setColor(
                                ContextCompat.getColor(
                                    context.applicationContext,
                                    R.color.purple_500
                                )
                            )
                            .setStyle(
                                NotificationCompat.BigTextStyle()
                                    .bigText(description)
                                    .setBigContentTitle(title)
                                    .setSummaryText(description)
                            )
                            .build()
                    val manager = NotificationManagerCompat.from(context)
                    manager.notify(notif_id, notification)
                }

                // No reference to the bitmap is kept after posting, so there is nothing to release
                // when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Uses the same channel and intent setup as the picture path but posts immediately with a
     * BigTextStyle layout, which shows the whole description when expanded.
     */
    fun generateTextNotification(
        title: String?,
        description: String?,
        banner: String?,
        url: String?
    ) {
        notif_id = 0
        val mNotificationData = MockDatabase.bigPictureStyleData
        val notificationChannelId =
            NotificationUtil.createNotificationChannel(context, mNotificationData!!)
        val myIntent =
            Intent(context, SplashScreenActivity::class.java)
        myIntent.putExtra("title", title)
        if (url != null && url.length > 5) {
            myIntent.putExtra("url", url)
        }
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(myIntent)
        val resultPendingIntent = stackBuilder.getPendingIntent(
            0,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, notificationChannelId!!)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(title)
            .setContentText(description)
            .addAction(R.mipmap.ic_launcher, "Open App", resultPendingIntent)
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(context.applicationContext, R.color.purple_500))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(description)
                    .setBigContentTitle(title)
                    .setSummaryText(description)
            )
            .build()
        val manager = NotificationManagerCompat.from(context)
        manager.notify(notif_id, notification)
    }

    companion object {
        /**
         * Downloads and decodes an image on the calling thread, blocking until the transfer ends.
         * It returns null on any IOException, including a malformed src. decodeStream also yields
         * null when the bytes are not a decodable image.
         */
        fun getBitmapFromURL(src: String?): Bitmap? {
            return try {
                val url = URL(src)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                // use closes the stream even when decoding throws.
                input.use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
        }
    }
}
