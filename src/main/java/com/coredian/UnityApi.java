package com.coredian;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Gives the plug-ins the activity that Unity currently runs in; null before one is created.
 */
public final class UnityApi {
    private UnityApi() {}

    public static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }
}
