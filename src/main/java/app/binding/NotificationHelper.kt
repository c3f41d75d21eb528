/*
 * Keeps a service in the foreground with an ongoing notification on channel
 * notification_channel_id_01. startForegroundNotification creates the channel first, because on
 * Android O and later a notification posted to a missing channel is not shown. It then builds the
 * notification and posts it under ID 1111.
 */
package app.binding

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.jalrotro.richway.ui.activity.HomeActivity
import com.xcs.ttwallpaper.R

fun createNotification(context: Context): Notification {
    val notificationBuilder: NotificationCompat.Builder =
        NotificationCompat.Builder(context.applicationContext, "notification_channel_id_01")

    notificationBuilder
        .setSmallIcon(R.drawable.app_logo)
        .setContentTitle("奇趣壁纸服务正在运行")
        .setWhen(System.currentTimeMillis())

    val activityIntent = Intent(context, HomeActivity::class.java)
    // Tapping the notification clears the existing task and opens HomeActivity in a fresh task.
    activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // FLAG_IMMUTABLE is required from Android 12 onward. FLAG_UPDATE_CURRENT refreshes any earlier
    // intent posted with request code 1.
    val contentIntent = PendingIntent.getActivity(context, 1, activityIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    notificationBuilder.setContentIntent(contentIntent)
    notificationBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
    // The user cannot swipe an ongoing notification away.
    notificationBuilder.setOngoing(true)
    return notificationBuilder.build()
}

internal fun createNotificationChannel(context: Context) {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationChannel = NotificationChannel(
            "notification_channel_id_01",
            "Foreground Service Notification",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.description = "Channel description"
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.vibrationPattern = longArrayOf(0, 1000, 500, 1000)
        // Vibration is turned off after the pattern is set, and the null sound makes the channel
        // silent.
        notificationChannel.enableVibration(false)
        notificationChannel.setSound(null, null)
        notificationManager.createNotificationChannel(notificationChannel)
    }
}

fun Service.startForegroundNotification() {
    createNotificationChannel(this)
    val notification: Notification = createNotification(this)
    startForeground(1111, notification)
    val manager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Posting again with the same ID 1111 replaces the foreground notification instead of adding a
    // second one.
    manager.notify(1111, notification)
}
