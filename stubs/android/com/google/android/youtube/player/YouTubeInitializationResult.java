// Stand-in for the YouTube Android Player API (initialisation failure reason), which is not served here.
// The plain player of this stand-in always initialises, so no failure reason is ever given.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
