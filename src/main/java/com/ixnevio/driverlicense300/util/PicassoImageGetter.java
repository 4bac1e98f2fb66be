/*
 * Supplies images for Html.fromHtml by returning an empty placeholder drawable at once and letting
 * Picasso fill it in later. The placeholder is itself the Picasso Target, so when a bitmap arrives
 * it becomes the inner drawable, is scaled to the TextView's width, and the text is set again so
 * the TextView lays out the new size. Images already present in the given folder under the URL's
 * last path segment are loaded from disk instead of the network.
 */
package com.ixnevio.driverlicense300.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

public class PicassoImageGetter implements Html.ImageGetter {
    private final Context context;
    private final Picasso picasso;
    private final TextView textView;
    private final File folder;

    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {
        protected Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {
            if (drawable != null) {
                checkBounds();
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable drawable) {
            if (drawable != null) {
                this.drawable = drawable;
                checkBounds();
            }
        }

        private void checkBounds() {
            // Height keeps the aspect ratio at full TextView width: an 800x400 image in a
            // 1080-pixel view gives ratio 2 and height 540.
            float ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            float rawWidth = textView.getWidth();
            int height = (int) ((float) rawWidth / ratio);

            // Bounds change only when the size differs, which stops the setText below from
            // re-entering draw and looping.
            if (getBounds().right != textView.getWidth() || getBounds().bottom != height) {
                setBounds(0, 0, textView.getWidth(), height);

                int centerX = (int) (getBounds().right / 2.0f);
                int left = (int) (rawWidth / 2.0f);
                int right = (int) (rawWidth / 2.0f);
                drawable.setBounds(centerX - left, 0, centerX + right, height);
                // Re-setting the same text makes the TextView measure the image span again with
                // the new bounds.
                textView.setText(textView.getText());
            }
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
            BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);
            setDrawable(d);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            // Picasso may pass a null placeholder; setDrawable ignores null and draw skips until a
            // drawable exists.
            setDrawable(placeHolderDrawable);
        }
    }

    public PicassoImageGetter(Context context, Picasso picasso, TextView textView, File folder) {
        this.context = context;
        this.picasso = picasso;
        this.textView = textView;
        this.folder = folder;
    }

    private String getFileNameFromURL(String url) {
        // For a URL ending in /img/a.png this yields a.png, the name looked up in folder.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public Drawable getDrawable(String url) {
        ExLog.d(PicassoImageGetter.class.getName(), "Start loading url " + url);
        BitmapDrawablePlaceHolder drawable = new BitmapDrawablePlaceHolder();

        if (folder != null && folder.exists()) {
            String fileName = getFileNameFromURL(url);
            File file = new File(folder.getAbsolutePath() + "/" + fileName);
            if (file.exists()) {
                picasso.load(file).into(drawable);
            } else {
                picasso.load(url).into(drawable);
            }
        } else {
            picasso.load(url).into(drawable);
        }
        return drawable;
    }
}
