/*
 * Receives Firebase Cloud Messaging callbacks, forwards them to a Unity-side listener held in the
 * shared static proxy, and then shows a system notification. For a message with a notification
 * part, onMessageReceived packs the title, body and data map into one JSON string, hands it to the
 * proxy, and calls notify. notify builds a tap intent that carries the data as extras. onNewToken
 * passes refreshed tokens to the same proxy. Both paths skip the proxy call while it is null.
 */
package com.calvolia.plugins.firebase.messaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.coredian.ICalvoLiaMainActivity
import com.coredian.UnityApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONException
import org.json.JSONObject

/**
 *  This is the main interface between the PlayServices firebase
 *  callbacks and the proxy java class that is instantiated by Unity.
 */
class FirebaseMessagingReceiver : FirebaseMessagingService()
{
    companion object {
        /**
         * Shared by every service instance, and nothing in this class assigns it; until it is set,
         * payloads and tokens are not forwarded.
         */
        var shareProxy: JavaNativeProxy? = null
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.i("FirebaseCloudMessaging","onMessageReceived")
        // Messages without a notification part, including data-only ones, are neither forwarded
        // nor shown.
        if (message.notification != null)
        {
            Log.d("FirebaseCloudMessaging", "Notification title: ${message.notification!!.title}")
            Log.d("FirebaseCloudMessaging", "Notification body: ${message.notification!!.body}")

            // Grab the data payload
            val data = message.data
            Log.d("FirebaseCloudMessaging", "Notification data: $data")

            // Build our transport JSON
            val payload: JSONObject
            // Example: title Hi, body Sale and data {id=7} become
            // {"title":"Hi","body":"Sale","data":{"id":"7"}}. If building fails, the method
            // returns before both the proxy call and notify, so nothing is shown.
            try {
                payload = JSONObject()
                    .put("title", message.notification!!.title)
                    .put("body",  message.notification!!.body)
                    .put("data",  JSONObject(data))
            } catch (e: JSONException) {
                Log.e("FirebaseCloudMessaging", "Failed to construct transport JSON", e)
                return
            }

            shareProxy?.let {
                it.RemoteMessageReceived(payload.toString())
            }

            // Runs after the proxy callback, so the Unity side receives the payload before the
            // notification is posted.
            notify(message)
        }
    }

    override fun onNewToken(token: String) {
        Log.d("FirebaseCloudMessaging", "Refreshed Firebase token: $token")
        shareProxy?.let {
            it.TokenFetchSucceeded(token)
        }
    }

    private fun notify(remoteMessage: RemoteMessage) {
        Log.i("FirebaseCloudMessaging","notify")
        // The guard is repeated here because notify does not rely on its caller's check before
        // dereferencing the notification.
        if (remoteMessage.notification == null)
            return

        val intentMain = Intent(this, ICalvoLiaMainActivity::class.java)
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Each data pair becomes a string extra, so the activity can read the payload when it is
        // launched from the notification.
        remoteMessage.data.entries.forEach {
            intentMain.putExtra(it.key, it.value)
        }

        val pendingIntent = PendingIntent.getActivity(this, 0, intentMain, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, "")
            .setSmallIcon(resources.getIdentifier("ic_notification", "drawable", packageName))
            .setContentTitle(remoteMessage.notification!!.title)
            .setContentText(remoteMessage.notification!!.body)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(pendingIntent)

        val notificationManager = UnityApi.getCurrentActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 means each new notification replaces the one already shown rather than
        // stacking.
        notificationManager.notify(0, builder.build())

    }

}
