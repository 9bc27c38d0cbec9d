package com.calvolia.useragerange

/**
 *  Unity will instantiate an instance of this object and receive the age check's result.
 */
interface UserAgeRangeProxy {
    /**
     * Receives "Granted", "Denied" or "Declined" and a reason, "" when granted.
     */
    fun UserAgeRangeCallback(status: String, reason: String)
}
