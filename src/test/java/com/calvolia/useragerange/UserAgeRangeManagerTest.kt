/*
 * Checks the age range manager's two entry points through a proxy that records each (status,
 * reason) pair. The fake check decides from the gate alone, while the Play check needs Unity's
 * current activity. Results are read only after the main looper is idled.
 */
package com.calvolia.useragerange

import android.os.Looper

import com.coredian.ICalvoLiaMainActivity
import com.unity3d.player.UnityPlayer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserAgeRangeManagerTest {
    private val calls = mutableListOf<Pair<String, String>>()
    private val proxy = object : UserAgeRangeProxy {
        override fun UserAgeRangeCallback(status: String, reason: String) { calls += status to reason }
    }

    /**
     * Launching sets UnityPlayer.currentActivity, which the Play check requires.
     */
    private fun launchActivity() {
        Robolectric.buildActivity(ICalvoLiaMainActivity::class.java).setup()
    }

    @Test
    fun fakeUnderAgeResultIsDeniedBelowGateAndGrantedAtGateZero() {
        launchActivity()
        UserAgeRangeManager.getFakeAgeSignal(13, proxy)
        UserAgeRangeManager.getFakeAgeSignal(0, proxy)
        shadowOf(Looper.getMainLooper()).idle()

        // Gate 13 yields Denied with under_age, and gate 0 yields Granted with an empty reason, in
        // call order.
        assertEquals(listOf("Denied" to "under_age", "Granted" to ""), calls)
    }

    @Test
    fun playCheckWithoutPlayStoreIsDeclinedWithErrorCode() {
        launchActivity()
        UserAgeRangeManager.getAgeSignal(13, proxy)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Declined" to "-2"), calls)
    }

    @Test
    fun playCheckWithoutUnityActivityThrows() {
        // The field is static and may still hold an activity from an earlier test.
        UnityPlayer.currentActivity = null

        val error = assertThrows(IllegalStateException::class.java) { UserAgeRangeManager.getAgeSignal(13, proxy) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Unity activity is null", error.message)
        // The call throws before anything is queued, so no result arrives even after idling.
        assertTrue(calls.isEmpty())
    }
}
