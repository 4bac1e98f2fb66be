// Stand-in for the ImageSlider library (one slide: an image URL/path or a drawable id), which is not served here.
package com.denzcoskun.imageslider.models;

import com.denzcoskun.imageslider.constants.ScaleTypes;

public class SlideModel {
    private final Object image;
    private final ScaleTypes scaleType;

    public SlideModel(String imageUrl, ScaleTypes scaleType) {
        this.image = imageUrl;
        this.scaleType = scaleType;
    }

    public SlideModel(int imagePath, ScaleTypes scaleType) {
        this.image = imagePath;
        this.scaleType = scaleType;
    }

    /** A String (URL, "file:" URL or file path) or an Integer drawable id, as Glide loads them. */
    public Object getImage() {
        return image;
    }

    public ScaleTypes getScaleType() {
        return scaleType;
    }
}
