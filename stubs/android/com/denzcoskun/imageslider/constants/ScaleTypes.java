// Stand-in for the ImageSlider library (com.denzcoskun.imageslider), which is not served here.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    /** The whole image is shown inside the slide. */
    FIT
}
