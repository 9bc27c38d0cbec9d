/*
 * Checks, under Robolectric, how the Firebase messaging service hands pushes and tokens to Unity
 * and to the notification bar. setUp launches the main activity, creates the service and swaps the
 * shared static proxy for one that records each callback as a string in calls. Each test then
 * asserts on calls and on what the NotificationManager shadow holds.
 */
package com.calvolia.plugins.firebase.messaging

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Bundle

import com.coredian.ICalvoLiaMainActivity
import com.google.firebase.messaging.RemoteMessage

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingReceiverTest {
    /**
     * Each callback adds one entry: "token:" plus the token, "failed", or the message JSON
     * unchanged.
     */
    private val calls = mutableListOf<String>()
    private lateinit var activity: ICalvoLiaMainActivity
    private lateinit var service: FirebaseMessagingReceiver

    @Before
    fun setUp() {
        // The activity is launched first, so it becomes Unity's current activity and supplies the
        // context for notification and resource lookups.
        activity = Robolectric.buildActivity(ICalvoLiaMainActivity::class.java).setup().get()
        service = Robolectric.buildService(FirebaseMessagingReceiver::class.java).create().get()
        // shareProxy is static, so it is set again before every test to write into this test
        // instance's own calls list.
        FirebaseMessagingReceiver.shareProxy = object : JavaNativeProxy {
            override fun TokenFetchSucceeded(token: String) { calls += "token:$token" }
            override fun TokenFetchFailed() { calls += "failed" }
            override fun RemoteMessageReceived(jsonObject: String) { calls += jsonObject }
        }
    }

    /**
     * RemoteMessage reads the gcm.n.* keys as the notification part, with gcm.n.e as "1" marking
     * it present. Level and reward stay as the data map.
     */
    private fun message(withNotification: Boolean) = RemoteMessage(Bundle().apply {
        if (withNotification) {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Parking")
            putString("gcm.n.body", "Level 7 is open")
        }
        putString("level", "7")
        putString("reward", "coins")
    })

    @Test
    fun messageWithNotificationReachesUnityAsJson() {
        service.onMessageReceived(message(withNotification = true))

        assertEquals(1, calls.size)
        val json = JSONObject(calls[0])
        assertEquals("Parking", json.getString("title"))
        assertEquals("Level 7 is open", json.getString("body"))
        val data = json.getJSONObject("data")
        // Two entries show that the gcm.n.* keys stay out of data.
        assertEquals(2, data.length())
        assertEquals("7", data.getString("level"))
        assertEquals("coins", data.getString("reward"))
    }

    @Test
    fun dataOnlyMessageIsDropped() {
        service.onMessageReceived(message(withNotification = false))

        // Data without a notification part gives neither a Unity callback nor a posted
        // notification.
        assertTrue(calls.isEmpty())
        assertTrue(shadowOf(notificationManager()).allNotifications.isEmpty())
    }

    @Test
    fun messagePostsNotificationThatOpensMainActivityWithData() {
        service.onMessageReceived(message(withNotification = true))

        val notification = shadowOf(notificationManager()).getNotification(0)
        assertEquals("Parking", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Level 7 is open", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // A result of 0 would mean no ic_notification drawable is packaged.
        val icon = activity.resources.getIdentifier("ic_notification", "drawable", activity.packageName)
        assertNotEquals(0, icon)
        assertEquals(icon, notification.smallIcon.resId)
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound)
        // A tap must open the main activity with each data entry as a string extra.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(ICalvoLiaMainActivity::class.java.name, intent.component!!.className)
        assertEquals("7", intent.getStringExtra("level"))
        assertEquals("coins", intent.getStringExtra("reward"))
    }

    @Test
    fun newTokenReachesUnity() {
        service.onNewToken("token-1")

        assertEquals(listOf("token:token-1"), calls)
    }

    private fun notificationManager() =
        activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
