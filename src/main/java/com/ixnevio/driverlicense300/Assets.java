/*
 * Loads images, media players, raw streams and whole byte arrays from the APK's assets. Failures
 * do not throw: images and streams come back null, and byte reads come back as an empty array.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;

public class Assets {
    public static Bitmap loadImage(Context context, String path) {
        // A path with no dot gets .png appended, so "icons/a" becomes "icons/a.png". A dot
        // anywhere in the path, including a directory name, counts as an extension.
        if(path.lastIndexOf('.') < 0) {
            path = path.concat(".png");
        }

        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = context.getAssets().open(path);
            bitmap = BitmapFactory.decodeStream(is);
        }
        catch(IOException | OutOfMemoryError ignore) {
        }
        finally {
            if(is!=null)    try { is.close(); } catch(IOException e) { e.printStackTrace(); }
        }
        return  bitmap;
    }

    public static Bitmap loadImage(Context context, String path, String path2) {
        // Puts the language string resource and a slash between the two parts, for example "img/"
        // + language + "/" + "logo".
        return loadImage(context, path.concat(context.getResources().getString(R.string.language)).concat("/").concat(path2));
    }

    static MediaPlayer loadMedia(Context context, String path) {
        AssetFileDescriptor afd = null;
        try {
            afd = context.getAssets().openFd(path);
            MediaPlayer player = new MediaPlayer();
            // The player gets its data source but is not prepared here, so the caller must prepare
            // it before playback.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            return player;
        }
        catch(IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            if(afd!=null)   try { afd.close(); } catch(IOException e) { e.printStackTrace(); }
        }
        return null;
    }

    public static MediaPlayer loadMedia(Context context, String path, String path2) {
        // Unlike the image overload, this inserts the fixed segment "ko/" and not the language
        // resource.
        return loadMedia(context, path.concat("ko/").concat(path2));
    }

    public static InputStream open(Context context, String path) {
        try {
            return context.getAssets().open(path);
        }
        catch(IOException e) {
        }
        return null;
    }

    public static byte[] readAll(Context context, String path) {
        InputStream is = null;
        byte[] allBytes = null;
        try {
            is = context.getAssets().open(path);
            // The buffer is sized from available(). The loop keeps reading until the buffer is
            // full or read returns no more bytes, and a short read still returns the whole buffer.
            allBytes = new byte[is.available()];
            int off = 0, n;
            while(off < allBytes.length && (n = is.read(allBytes, off, allBytes.length - off)) > 0)
                off += n;
            return allBytes;
        }
        catch(IOException e) {
        }
        finally {
            if(is!=null)    try { is.close(); } catch(IOException e) { e.printStackTrace(); }
        }
        // Reached only when opening or reading fails.
        return  new byte[0];
    }

}
