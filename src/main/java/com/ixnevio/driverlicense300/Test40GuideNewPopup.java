/*
 * A full-screen guide popup Scene with an image slider, a close button and a go button, and it
 * reports an analytics content selection when it is built. The slides are the downloaded files in
 * the event folder whose names contain "guide2", sorted by name. If no such files exist, three
 * bundled drawables are used. Both buttons leave through back(), and the go button then also calls
 * mApp.test40(). onBack removes this popup through mApp.removePopup.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Test40GuideNewPopup extends Scene implements View.OnClickListener {

    private final FrameLayout mContainer;
    private final ImageButton mCloseBtn;
    private final RelativeLayout mGoBtnLayout;

    public Test40GuideNewPopup(Context context) {
        super(context);
        MyApplication app = (MyApplication)context.getApplicationContext();
        // The analytics event is sent in the constructor, once for each popup instance created.
        app.analyticsSelectContent(this, analyticsDescription());

        LayoutInflater inflater = LayoutInflater.from(context);

        mContainer = (FrameLayout)inflater.inflate(R.layout.slider_popup, this, false);
        addView(mContainer);

        mCloseBtn = (ImageButton) mContainer.findViewById(R.id.slider_popup_close_btn);
        mCloseBtn.setOnClickListener(this);

        mGoBtnLayout = (RelativeLayout) mContainer.findViewById(R.id.slider_popup_go_btn_layout);
        mGoBtnLayout.setOnClickListener(this);

        ImageSlider slider = (ImageSlider) mContainer.findViewById(R.id.slider_popup_slider);

        // Prefer downloaded guide images, fall back to the bundled ones
        File guideFolder = new File(FileDownloadAsyncTask.FolderPath.TEST40_EVENT.getPath(getContext()));
        // The bundled images are used when the folder is missing or holds no matching files.
        {
            // listFiles returns null if the path is not a readable directory. The filter matches
            // "guide2" anywhere in the name; for example, "ev_guide2_01.png" is kept.
            File[] files = !guideFolder.exists() ? null : guideFolder.listFiles((f, name) -> {
                if (name.contains("guide2")) {
                    return true;
                }

                return false;
            });
            List<SlideModel> images = new ArrayList<>();

            if (files != null && files.length > 0) {
                // Plain String order is used, so "guide2_10" sorts before "guide2_2"; numbered
                // files need equal-width numbers to appear in numeric order.
                Arrays.sort(files, (file1, file2) -> {
                    String fileName1 = file1.getName();
                    String fileName2 = file2.getName();
                    return fileName1.compareTo(fileName2);
                });

                for (File file : files) {
                    // The "file:" prefix plus the absolute path forms the image URL the slider
                    // loads.
                    images.add(new SlideModel("file:" + file.getAbsolutePath(), ScaleTypes.FIT));
                }
            } else {
                images.add(new SlideModel(R.drawable.guide_image1_new, ScaleTypes.FIT));
                images.add(new SlideModel(R.drawable.guide_image2_new, ScaleTypes.FIT));
                images.add(new SlideModel(R.drawable.guide_image3_new, ScaleTypes.FIT));
            }
            slider.setImageList(images, ScaleTypes.FIT);
            // With a single downloaded image the pager dots are hidden. The bundled set always has
            // three slides, so this applies only to downloads.
            if (images.size() < 2) {
                // The dots view is looked up inside the slider, and the null check covers a slider
                // without one.
                LinearLayout pagerDots = slider.findViewById(R.id.pager_dots);
                if (pagerDots != null) {
                    pagerDots.setVisibility(View.GONE);
                }
            }

        }

        TextView goBtnText = (TextView) mContainer.findViewById(R.id.slider_popup_go_btn_text);
        goBtnText.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        goBtnText.setText(getResources().getString(R.string.guide_popup_go_btn));
    }

    @Override
    public void onClick(View v) {
        if (v == mCloseBtn) {
            back();
        } else if (v == mGoBtnLayout) {
            // back() runs first, so the popup is dismissed before the test is started.
            back();
            mApp.test40();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the display area no matter what bounds are passed in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The container is measured exactly to the same display size that onLayout uses.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        // Dismissal goes through the app's popup list rather than by detaching this view directly.
        mApp.removePopup(this);
    }
}
