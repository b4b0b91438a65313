/*
 * Posts system notifications built from a message Intent. The out-of-app path chooses a tap
 * target. When a main activity exists it asks FireBaseDataHandler for an Intent to MainActivity;
 * otherwise it wraps the original Intent in one to SplashScreenActivity. The in-app path always
 * asks FireBaseDataHandler. Both paths share getNotificationBuilder, use a time-based notification
 * id, and on Android 8.0 and newer create their channel before notifying.
 */
package com.evvotia.android.appMessages

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.evvotia.android.R
import com.evvotia.android.util.MyApplication
import com.evvotia.android.view.activities.SplashScreenActivity

class ShowNotificationHandler(private val context: Context) {

    fun showInAppNotification(firebaseData: Intent, resource: Bitmap?){
        inAppNotification(firebaseData,resource)
    }
    fun showOutAppNotification(firebaseData: Intent, resource: Bitmap?){
        val myApplication = MyApplication.instance
        var notificationIntent: PendingIntent? = null
        // MyApplication.instance must be non-null. If no PendingIntent results from either branch,
        // no notification is posted.
        if (myApplication!!.mainActivity != null) {
            notificationIntent = getIntentOfNotification(firebaseData)
        } else {
            notificationIntent = getPendingIntent(getIntentToSplashScreenActivity(firebaseData))
        }
        notificationIntent?.let {
            outAppNotification(firebaseData, it, resource)
        }
    }

    private fun getIntentOfNotification(firebaseData: Intent): PendingIntent? {
        // Forcing the flag to true makes FireBaseDataHandler store an Intent instead of acting at
        // once. The result is null when the type yields no Action or no activity is available.
        firebaseData.putExtra("isInAppMessaging", true)
        return if (FireBaseDataHandler(firebaseData).notificationIntent != null) {
            val notificationIntent = FireBaseDataHandler(firebaseData).notificationIntent!!
            getPendingIntent(notificationIntent)
        } else null
    }

    private fun getIntentToSplashScreenActivity(firebaseData: Intent): Intent =
        Intent(context, SplashScreenActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The whole message Intent travels as an extra, marked by isCmExist, so the splash
            // screen receives the original data.
            it.putExtra("cloudMassagingData", firebaseData)
            it.putExtra("isCmExist", true)
        }

    private fun outAppNotification(firebaseIntent: Intent, pendingIntent: PendingIntent, resource: Bitmap?) {
        val requestCode = getTimeBasedRequestCode()
        val notificationChannelId = context.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = getNotificationBuilder(firebaseIntent,pendingIntent,notificationChannelId,resource)
        notificationBuilder.setSound(defaultSoundUri)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //If android version is Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(requestCode, notificationBuilder.build())
    }

    /**
     * Keeps only the low 32 bits of the clock, so 4294967297 ms becomes 1. Calls in the same
     * millisecond share a code, and notify with a repeated id replaces the earlier notification.
     */
    private fun getTimeBasedRequestCode() = System.currentTimeMillis().toInt()

    private fun getNotificationBuilder(
        firebaseIntent: Intent,
        pendingIntent: PendingIntent?,
        notificationChannelId: String,
        resource: Bitmap?
    ): NotificationCompat.Builder {
        val title = firebaseIntent.getStringExtra("gcm.notification.title")
        val body = firebaseIntent.getStringExtra("gcm.notification.body")
        return NotificationCompat.Builder(context, notificationChannelId).apply {
            // Without a bitmap no large icon is set.
            resource?.let { setLargeIcon(it) }
            setSmallIcon(R.drawable.ic_notification_logo)
            setContentTitle(title)
            setContentText(body)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            // The expanded view shows the full body, while the collapsed text may be cut short.
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
        }
    }
    private fun inAppNotification(firebaseIntent: Intent, resource: Bitmap?) {
        val requestCode = getTimeBasedRequestCode()
        val notificationManager: NotificationManager =
            (MyApplication.instance?.mainActivity!!.getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        // The tap target may be null here, which leaves the notification without a content intent.
        // mainActivity must be set, or the !! throws.
        val notificationBuilder = getNotificationBuilder(firebaseIntent,getIntentOfNotification(firebaseIntent),"channel-01",resource)
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
        notificationBuilder.setAutoCancel(true)
        //If android version is Oreo
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel("channel-01", "happy_toon", NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(requestCode, notificationBuilder.build())
    }

    /**
     * PendingIntents that differ only in their extras count as equal, so a distinct request code
     * keeps each message's extras separate. FLAG_ONE_SHOT allows only one use.
     */
    private fun getPendingIntent(intent: Intent): PendingIntent =
        PendingIntent.getActivity(
            context,
            getTimeBasedRequestCode(), intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
}
