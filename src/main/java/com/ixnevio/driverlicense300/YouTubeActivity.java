/*
 * Plays one YouTube video whose id and API key arrive as the intent extras "video_id" and
 * "google_geo_api_key". onCreate reads both extras, builds a listener that loads the video once
 * the player is ready, and starts the player view only when the view, the id and the key are all
 * present. If any of them is missing, or if player initialization fails, the activity shows the
 * same error toast and finishes.
 */
package com.ixnevio.driverlicense300;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubeActivity extends YouTubeBaseActivity {

    private YouTubePlayerView mYoutubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube);

        String videoId = null;
        String mApiKey = null;

        Intent intent = getIntent();
        if (intent != null) {
            videoId = getIntent().getStringExtra("video_id");
        }

        if (getIntent() != null) {
            mApiKey = getIntent().getStringExtra("google_geo_api_key");
        }

        // A final copy is needed so the anonymous listener below can capture the id, because
        // videoId itself is reassigned above.
        final String VIDEO_ID = videoId;

        YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // The boolean flag passed by the player is ignored, so the captured id is loaded
                // in every success case.
                youTubePlayer.loadVideo(VIDEO_ID);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.youtube_player_error_msg), Toast.LENGTH_SHORT).show();
                finish();
            }
        };

        //유튜브 뷰 초기화
        mYoutubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);

        // initialize is reached only with all three values present; otherwise the user gets the
        // error toast and the activity closes instead of showing an empty player.
        if (mYoutubePlayerView != null && VIDEO_ID != null && mApiKey != null) {
            //유튜브 플레이어 시작
            mYoutubePlayerView.initialize(mApiKey, onInitializedListener);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.youtube_player_error_msg), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
