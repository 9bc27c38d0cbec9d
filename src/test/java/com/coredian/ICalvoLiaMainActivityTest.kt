/*
 * Checks that creating the main activity stores that same instance as Unity's current activity,
 * the one UnityApi hands to plug-ins.
 */
package com.coredian

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ICalvoLiaMainActivityTest {
    @Test
    fun launchedActivityIsUnitysCurrentActivity() {
        val activity = Robolectric.buildActivity(ICalvoLiaMainActivity::class.java).setup().get()
        assertSame(activity, UnityApi.getCurrentActivity())
    }
}
