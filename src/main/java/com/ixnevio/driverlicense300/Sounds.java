/*
 * Holds one shared sound player for the app: looping background music from "snd/bgm.mp3" and
 * one-shot effect sounds loaded from the "snd/" assets folder. Separate music and effect switches
 * are saved in shared preferences. init must run first, because it sets the context that every
 * other method reads and loads both switches. At most one music player is held at a time, since
 * playBGM releases the old one before loading a new one. Each effect gets its own MediaPlayer,
 * which is prepared asynchronously and frees itself when it finishes.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class Sounds {
    /**
     * Created eagerly and reached through instance(), so the switches and the music player are
     * shared by all callers.
     */
    private static final Sounds instance = new Sounds();
    public static Sounds instance() { return instance; }

    private static final String KEY_SOUND = "sound";
    private static final String KEY_EFFECT_SOUND = "effect_sound";
    private Context mContext;
    private boolean mEnabled;
    private boolean mEffectEnabled;
    private MediaPlayer mBgmPlayer;

    public void init(Context context) {
        mContext = context;

        // Mode 0 is Context.MODE_PRIVATE. Music defaults to off and effects to on when nothing has
        // been saved yet.
        mEnabled = mContext.getSharedPreferences("com.ixnevio.driverlicense300", 0).getBoolean(KEY_SOUND, false);
        mEffectEnabled = mContext.getSharedPreferences("com.ixnevio.driverlicense300", 0).getBoolean(KEY_EFFECT_SOUND, true);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        // commit() writes synchronously, so the saved switch is on disk before music is started or
        // stopped to match it.
        mContext.getSharedPreferences("com.ixnevio.driverlicense300", 0).edit().putBoolean(KEY_SOUND, mEnabled).commit();

        if (mEnabled) {
            playBGM();
        } else {
            stopBGM();
        }
    }

    public boolean isEffectEnabled() {
        return mEffectEnabled;
    }

    public void setEffectEnabled(boolean effectEnabled) {
        mEffectEnabled = effectEnabled;
        mContext.getSharedPreferences("com.ixnevio.driverlicense300", 0).edit().putBoolean(KEY_EFFECT_SOUND, mEffectEnabled).commit();
    }

    public void playBGM() {
        // Releasing any current player first means repeated calls never leave two tracks looping.
        stopBGM();
        if (!mEnabled) {
            return;
        }

        mBgmPlayer = Assets.loadMedia(mContext,"snd/bgm.mp3");
        // If loading gave no player, the field stays null and a later stopBGM does nothing.
        if (mBgmPlayer == null) {
            return;
        }
        mBgmPlayer.setLooping(true);
        // Playback can start only once preparation finishes, and the prepareAsync call at the end
        // of this method begins that preparation.
        mBgmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mBgmPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Restart the background music when the media server died
                if (i == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                    // playBGM stops and releases this dead player through mBgmPlayer before it
                    // builds a fresh one.
                    playBGM();
                    return false;
                } else {
                    // Returning true marks other errors as handled, so MediaPlayer raises no
                    // completion callback for them.
                    return true;
                }
            }
        });
        mBgmPlayer.setVolume(1, 1);
        mBgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mBgmPlayer.prepareAsync();
    }

    public void stopBGM() {
        if (mBgmPlayer != null) {
            mBgmPlayer.stop();
            mBgmPlayer.release();
            // Clearing the field is how playBGM and later stopBGM calls know no player is held.
            mBgmPlayer = null;
        }
    }

    public void playEffect(String effectFileName) {
        // The switch is read on each call, so turning it off affects only effects started after
        // that.
        if (!mEffectEnabled) {
            return;
        }

        MediaPlayer player = Assets.loadMedia(mContext, "snd/" + effectFileName);
        if (player == null) {
            return;
        }
        // Only this local variable refers to the player, so releasing it in the completion
        // callback is what frees it.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        player.setVolume(1, 1);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.prepareAsync();
    }

    /**
     * Each helper passes a fixed file name; for example, playAnswerSound loads "snd/dingdong.wav".
     */
    public void playBtnSound() {
        playEffect("btn_invite.mp3");
    }

    public void playCountSound() {
        playEffect("ddu.mp3");
    }

    public void playStartSound() {
        playEffect("ddi.mp3");
    }

    public void playAnswerSound() {
        playEffect("dingdong.wav");
    }

    public void playNotAnswerSound() {
        playEffect("buzz.wav");
    }
}
