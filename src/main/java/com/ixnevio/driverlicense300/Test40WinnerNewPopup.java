/*
 * Shows a full-screen popup with an image slider and a go button. The constructor takes slides
 * from the downloaded test40 event folder, using files whose names contain guide3 in name order,
 * or a bundled image when none match. It hides the pager dots when there is only one slide. The go
 * button hands the device uuid and two MainActivity ids to a Util helper, while the close button
 * and the back key remove the popup.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.util.Util;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Test40WinnerNewPopup extends Scene implements View.OnClickListener {

    private final FrameLayout mContainer;

    private final ImageButton mCloseBtn;

    private final RelativeLayout mGoBtnLayout;

    public Test40WinnerNewPopup(Context context) {
        super(context);

        // google analytics
        ((MyApplication)context.getApplicationContext()).analyticsSelectContent(this, analyticsDescription());

        mContainer = (FrameLayout)LayoutInflater.from(context).inflate(R.layout.slider_popup, this, false);
        addView(mContainer);

        // 닫기
        mCloseBtn = mContainer.findViewById(R.id.slider_popup_close_btn);
        mCloseBtn.setOnClickListener(this);

        // go 버튼
        mGoBtnLayout = mContainer.findViewById(R.id.slider_popup_go_btn_layout);
        mGoBtnLayout.setOnClickListener(this);

        // 이미지 슬라이더
        ImageSlider imageSlider = mContainer.findViewById(R.id.slider_popup_slider);
        File imageFolder = new File(FileDownloadAsyncTask.FolderPath.TEST40_EVENT.getPath(getContext()));
        // When the folder is missing, no image list is set at all; the bundled image is used only
        // when the folder exists but holds no matching file.
        if(imageFolder.exists()) {
            // Matches the name anywhere, so guide3_1.png and my_guide3.jpg both qualify.
            File[] imageArray = imageFolder.listFiles((file1, s) -> s.contains("guide3"));
            List<SlideModel> slideModelList = new ArrayList<>();
            if(imageArray != null && imageArray.length > 0) {
                // 파일 이름 순으로 정렬
                Arrays.sort(imageArray, (file1, file2) -> file1.getName().compareTo(file2.getName()));

                // Sorting is by string, so guide3_10 comes before guide3_2. The file: prefix turns
                // each absolute path into a URI string for the slider.
                for(File file : imageArray) {
                    slideModelList.add(new SlideModel("file:" + file.getAbsolutePath(), ScaleTypes.FIT));
                }
            }
            else {
                // 기본 이미지 사용
                slideModelList.add(new SlideModel(Util.getURLForResource(R.drawable.winner_image_new), ScaleTypes.FIT));
            }
            imageSlider.setImageList(slideModelList, ScaleTypes.FIT);
            // With one slide the pager dots are hidden; the lookup is guarded because the dots
            // view comes from the slider library's own layout.
            if(slideModelList.size() < 2) {
                // Set Visibility.GONE at pager dots(버튼)
                LinearLayout pagerDotLayout = imageSlider.findViewById(R.id.pager_dots);
                if(pagerDotLayout != null)
                    pagerDotLayout.setVisibility(View.GONE);
            }
        }

        // go 버튼 안에 들어가는 텍스트, 아이콘
        TextView txtGoBtn = mContainer.findViewById(R.id.slider_popup_go_btn_text);
        txtGoBtn.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        txtGoBtn.setText(getResources().getString(R.string.winner_popup_go_btn));
        ImageView imgGoBtn = mContainer.findViewById(R.id.slider_popup_go_btn_icon);
        imgGoBtn.setImageResource(R.drawable.test40_popup_kakao_logo);
        imgGoBtn.setVisibility(View.VISIBLE);
    }

    /**
     * The close button goes through back(), and the go button passes two fixed MainActivity ids,
     * the device uuid and this class name to Util without waiting for a result.
     */
    @Override
    public void onClick(View v) {
        if (v == mCloseBtn) {
            back();
        }
        else if(v == mGoBtnLayout) {
            // 카카오톡 친구 추가
            Util.goKakaoFriend(this.getContext(), ServerInfo.instance(), MainActivity.DRIVE_YELLOW_ID, MainActivity.DRIVE_KAKAO_PLUS_ID, UserInfo.instance().uuid(), getClass().getName());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays the container out at the full display size, ignoring the given bounds.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        // Back removes the popup directly, as there is no inner history to walk.
        mApp.removePopup(this);
    }
}
