package com.calvolia.plugins.firebase.messaging

/**
 *  Unity will instantiate an instance of this object and receive any callbacks.
 */
interface JavaNativeProxy {
    fun TokenFetchSucceeded(token:String)
    fun TokenFetchFailed()
    /**
     * Receives a JSON string with "title", "body" and "data" keys.
     */
    fun RemoteMessageReceived(jsonObject: String)
}
