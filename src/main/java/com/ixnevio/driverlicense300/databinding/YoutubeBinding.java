/*
 * Binds the youtube layout, whose root view is itself the YouTubePlayerView. There are no children
 * to look up: bind checks for null, casts the root, and stores that same object as both the root
 * and the youtubePlayer field.
 */
package com.ixnevio.driverlicense300.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnevio.driverlicense300.R;
import com.google.android.youtube.player.YouTubePlayerView;

public final class YoutubeBinding implements ViewBinding {
  @NonNull
  private final YouTubePlayerView rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayer;

  private YoutubeBinding(@NonNull YouTubePlayerView rootView,
      @NonNull YouTubePlayerView youtubePlayer) {
    this.rootView = rootView;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public YouTubePlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand when requested; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a layout whose root is another view type fails here with
    // ClassCastException.
    YouTubePlayerView youTubePlayerView = (YouTubePlayerView) rootView;

    // rootView and youtubePlayer end up as the same instance.
    return new YoutubeBinding((YouTubePlayerView) rootView, youTubePlayerView);
  }
}
