// Stand-in for the Unity engine's player, which is not rebuilt here: it only holds the activity
// that Unity runs in, as the engine does for its plug-ins.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
