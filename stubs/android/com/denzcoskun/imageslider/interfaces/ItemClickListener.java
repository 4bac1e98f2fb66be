// Stand-in for the ImageSlider library (slide click listener), which is not served here.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
