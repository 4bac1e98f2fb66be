// Stand-in for the YouTube Android Player API (base activity), which was never published to a Maven repository.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
