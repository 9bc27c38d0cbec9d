/*
 * Asks the Google Play Age Signals service whether the current user meets an age gate, and reports
 * the outcome to a Unity-side proxy as a status string plus a reason. getAgeSignal queries the
 * real manager built from the Unity activity's application context. getFakeAgeSignal runs the same
 * flow against a fake manager primed with an under-13 result. Both send successful results to
 * handleAgeSignalsResult, which maps them to Granted, Denied or Declined, and both turn failures
 * into Declined with a reason from getFailureReason.
 */
package com.calvolia.useragerange

import android.content.Context
import android.util.Log

import com.coredian.UnityApi
import com.google.android.play.agesignals.AgeSignalsException
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.model.AgeSignalsVerificationStatus
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager

object UserAgeRangeManager {
    private const val TAG = "UserAgeRangeManager"

    @JvmStatic
    fun getAgeSignal(ageGate: Int, userAgeRangeProxy: UserAgeRangeProxy) {
        // requireContext throws synchronously here when there is no Unity activity; in that case
        // the proxy is never called and the exception reaches the caller.
        val ageSignalsManager = AgeSignalsManagerFactory.create(requireContext())
        val ageSignalsRequest = AgeSignalsRequest.builder().build()
        ageSignalsManager.checkAgeSignals(ageSignalsRequest)
            .addOnSuccessListener { ageSignalsResult ->
                handleAgeSignalsResult(ageGate, ageSignalsResult, userAgeRangeProxy)
            }
            .addOnFailureListener { exception ->
                Log.i(
                    TAG, "AGE SIGNAL check failed: ${exception.message}"
                )

                // Any task failure is reported as Declined, never Denied, with the reason text
                // from getFailureReason.
                userAgeRangeProxy.UserAgeRangeCallback("Declined", getFailureReason(exception))
            }
    }


    @JvmStatic
    fun getFakeAgeSignal(ageGate: Int, userAgeRangeProxy: UserAgeRangeProxy) {
        // Simulate a user under the age of 13.
        val underAgeResult =
        AgeSignalsResult.builder()
            .setUserStatus(AgeSignalsVerificationStatus.DECLARED)
            // age_lower and age_upper are set to 0 and 12, respectively, for users who are
            // under the age of 13.
            .setAgeLower(0)
            .setAgeUpper(12)
            .setInstallId("fake_under_age_install_id")
            .build()

        // The fake manager returns the primed result, so with ageLower 0 the outcome is Denied for
        // any ageGate above 0 and Granted for an ageGate of 0 or less.
        val fakeAgeSignalsManager = FakeAgeSignalsManager()
        fakeAgeSignalsManager.setNextAgeSignalsResult(underAgeResult)

        val ageSignalsRequest = AgeSignalsRequest.builder().build()
        fakeAgeSignalsManager.checkAgeSignals(ageSignalsRequest)
            .addOnSuccessListener { ageSignalsResult ->
                handleAgeSignalsResult(ageGate, ageSignalsResult, userAgeRangeProxy)
            }
            .addOnFailureListener { exception ->
                Log.e(
                    TAG, "FAKE AGE SIGNAL check failed: ${exception.message}"
                )

                userAgeRangeProxy.UserAgeRangeCallback("Declined", getFailureReason(exception))
            }
    }

    private fun handleAgeSignalsResult(ageGate: Int, ageSignalsResult: AgeSignalsResult?, userAgeRangeProxy: UserAgeRangeProxy?)
    {
        if (ageSignalsResult?.ageLower() != null) {
            // Only the lower bound is compared and the upper bound plays no part. With ageGate 13,
            // an ageLower of 13 gives Granted and an ageLower of 12 gives Denied.
            if(ageSignalsResult.ageLower()!! >= ageGate) {
                userAgeRangeProxy?.UserAgeRangeCallback("Granted", "")
                return
            }

            userAgeRangeProxy?.UserAgeRangeCallback("Denied", "under_age")
        } else {
            // Reached when the result is null or has no lower bound. The reason is the
            // verification status text, or no_age_lower when the status is missing too.
            userAgeRangeProxy?.UserAgeRangeCallback("Declined", ageSignalsResult?.userStatus()?.toString() ?: "no_age_lower")
        }
    }

    private fun getFailureReason(exception: Exception): String {
        if(exception is AgeSignalsException)
        {
            // Play errors report only their numeric code. Other exceptions become
            // ClassName:message, for example IllegalStateException:boom.
            return exception.errorCode.toString()
        }

        return "${exception.javaClass.simpleName}:${exception.message}"
    }

    private fun requireContext(): Context {
        val activity = UnityApi.getCurrentActivity()
            ?: throw IllegalStateException("Unity activity is null")
        return activity.applicationContext
    }
}
