/*
 * Drives both plug-ins once without assertions and prints each callback so the output can be read.
 * The activity is launched first so UnityApi has one to return. The messaging proxy is set before
 * the service gets its token and message. The age results print only when the main looper is idled
 * at the end.
 */
package com.coredian

import android.os.Bundle
import android.os.Looper

import com.calvolia.plugins.firebase.messaging.FirebaseMessagingReceiver
import com.calvolia.plugins.firebase.messaging.JavaNativeProxy
import com.calvolia.useragerange.UserAgeRangeManager
import com.calvolia.useragerange.UserAgeRangeProxy
import com.google.firebase.messaging.RemoteMessage

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Plays the hosts' part: Android starts the app, Firebase delivers a token and a message, and
 * Unity's C# hands in its proxies, which print what comes back. Run with `mvn test -Dtest=UnityHostExample`.
 */
@RunWith(RobolectricTestRunner::class)
class UnityHostExample {
    @Test
    fun run() {
        Robolectric.buildActivity(ICalvoLiaMainActivity::class.java).setup()
        println("Unity activity: ${UnityApi.getCurrentActivity()}")

        FirebaseMessagingReceiver.shareProxy = object : JavaNativeProxy {
            override fun TokenFetchSucceeded(token: String) = println("TokenFetchSucceeded($token)")
            override fun TokenFetchFailed() = println("TokenFetchFailed()")
            override fun RemoteMessageReceived(jsonObject: String) = println("RemoteMessageReceived($jsonObject)")
        }
        // The message has a notification part and one data entry, so the receiver tests expect it
        // to reach the proxy as JSON.
        val service = Robolectric.buildService(FirebaseMessagingReceiver::class.java).create().get()
        service.onNewToken("example-token")
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Multilevel Parking")
            putString("gcm.n.body", "A new level is open")
            putString("level", "8")
        }))

        val ageProxy = object : UserAgeRangeProxy {
            override fun UserAgeRangeCallback(status: String, reason: String) =
                println("UserAgeRangeCallback($status, \"$reason\")")
        }
        // Gate 13 prints Denied with under_age, then gate 0 prints Granted. The Play check follows
        // and, without a Play Store, reports Declined with an error code.
        UserAgeRangeManager.getFakeAgeSignal(13, ageProxy)
        UserAgeRangeManager.getFakeAgeSignal(0, ageProxy)
        UserAgeRangeManager.getAgeSignal(13, ageProxy)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
