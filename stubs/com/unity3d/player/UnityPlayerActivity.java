// Stand-in for the Unity engine (not rebuilt here): the activity that hosts the Unity player is a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
