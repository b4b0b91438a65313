/*
 * Receives each incoming message Intent and drops any that lacks either a notification title or a
 * body. It can also download the "image" URL into a Bitmap before posting. processFirebaseData
 * then sets isInAppMessaging according to whether the app is running and hands the Intent to
 * ShowNotificationHandler's in-app or out-of-app path.
 */
package com.evvotia.android.appMessages

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.request.ImageRequest
import coil.target.Target

import com.google.firebase.messaging.FirebaseMessagingService
import com.evvotia.android.util.MyApplication

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Overrides handleIntent without calling super, so only this code handles the message.
     */
    override fun handleIntent(intent: Intent) {
        intent.let {
            val title = it.getStringExtra("gcm.notification.title")
            val body = it.getStringExtra("gcm.notification.body")
            if (title != null && body != null){
                val image = it.getStringExtra("image")
                when (image){
                    null ->{
                        processFirebaseData(intent, null)
                    }
                    else ->{
                        // The image is fetched asynchronously, and the notification is posted from
                        // onSuccess after handleIntent has returned.
                        val request = ImageRequest.Builder(this)
                            .data(image)
                            .target(object : Target {
                                override fun onStart(placeholder: Drawable?) {}

                                override fun onSuccess(result: Drawable) {
                                    val bitmap = result.toBitmap()
                                    processFirebaseData(intent, bitmap)
                                }

                                // When the image fails to load, no notification is posted for this
                                // message.
                                override fun onError(error: Drawable?) {
                                }
                            })
                            .build()

                        Coil.imageLoader(this).enqueue(request)
                    }
                }
            }
        }
    }
    private fun processFirebaseData(firebaseIntent: Intent, resource: Bitmap?) {
        val context = applicationContext
        val showNotificationHandler = ShowNotificationHandler(context)
        val myApplication = MyApplication.instance
        // MyApplication.instance must be non-null here. The flag written into the Intent is read
        // again by FireBaseDataHandler.
        if (myApplication!!.isAppRunning) {
            firebaseIntent.putExtra("isInAppMessaging",true)
            showNotificationHandler.showInAppNotification(firebaseIntent,resource)
        } else {
            firebaseIntent.putExtra("isInAppMessaging",false)
            showNotificationHandler.showOutAppNotification(firebaseIntent,resource)
        }
    }

}
