package com.coredian;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The app's main activity, started by the launcher and by a tap on a push notification.
 */
public class ICalvoLiaMainActivity extends UnityPlayerActivity {
}
