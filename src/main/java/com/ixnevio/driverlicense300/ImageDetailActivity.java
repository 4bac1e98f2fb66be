/*
 * Shows a full-screen, swipeable gallery of academy pictures that the launching Intent supplies,
 * and loads more pages from the server as the user nears the end. onCreate wires the close and
 * arrow buttons and attaches CarouselAdapter to the ViewPager2 over the shared mImageList. It then
 * registers a page callback that updates the counter and arrows and may request the next page, and
 * creates a WebManager whose main-thread Handler appends each response. The Intent extras are read
 * last, so mPictureInfo, mPaging, mIsScrollLock and the start position replace the field defaults
 * before the chosen picture is shown. mImageList keeps only the image paths, in the same order as
 * mPictureInfo.mList.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Locale;

public class ImageDetailActivity extends AppCompatActivity {

    private WebManager mWeb;            // 웹매니저
    /**
     * The same list instance is handed to CarouselAdapter, so appending here changes what the
     * pager shows once the adapter is notified.
     */
    private final ArrayList<String> mImageList = new ArrayList<>(); // data list
    private CarouselAdapter mCarouselAdapter;
    /**
     * Holds the server's total count and the entries loaded so far; onCreate replaces it with the
     * Intent's serialized copy, and each response appends its entries to mList.
     */
    private WebManager.Academy.AcademyItem.PictureInfo mPictureInfo = new WebManager.Academy.AcademyItem.PictureInfo(); // 학원정보
    private ViewPager2 mVpList; // 뷰페이져
    private AppCompatImageButton mIbPrev;   // previous
    private AppCompatImageButton mIbNext;   // next
    private AppCompatTextView mTvCurrentIdx;// 현재 인덱스
    private AppCompatTextView mTvTotalNumber;   // 전체 개수
    /**
     * The Intent value overrides this default, and it is 0 when the extra is missing; each request
     * sends the current value and then increments it.
     */
    private int mPaging = 2; // 페이징 처리
    /**
     * While true, onPageSelected sends no page request; set during a request and whenever no more
     * pictures remain.
     */
    private boolean mIsScrollLock = false;  // 스크롤락
    private int mAcademyId; // 아카데미 아이디

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Zero animation resources suppress the enter transition; finish() does the same for the
        // exit.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_image_detail);

        mTvCurrentIdx = findViewById(R.id.tv_current_idx);
        mTvTotalNumber = findViewById(R.id.tv_total_number);
        mIbPrev = findViewById(R.id.ib_prev);   // 좌우 버튼 처리
        mIbNext = findViewById(R.id.ib_next);

        // 닫기
        LinearLayoutCompat layoutCompat = findViewById(R.id.ib_close_wrap);
        layoutCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 좌 네비게니션
        mIbPrev.setOnClickListener(v -> {
            // Stops on the first page instead of moving to -1.
            if (mVpList.getCurrentItem() > 0) {
                // 이전 번호 보여주기
                mVpList.setCurrentItem(mVpList.getCurrentItem() - 1, true);
            }
        });

        // 우 네비게니션
        mIbNext.setOnClickListener(v -> {
            // Advances only when the next item is already loaded; with 10 images and current item
            // 9, 10 > 10 is false, so nothing happens.
            if (mImageList.size() > mVpList.getCurrentItem() + 1) {
                // 다음 번호 보여주기
                mVpList.setCurrentItem(mVpList.getCurrentItem() + 1, true);
            }
        });

        // The adapter starts with an empty list; the Intent data is added at the end of onCreate.
        mCarouselAdapter = new CarouselAdapter(this, mImageList);
        mVpList = findViewById(R.id.vp_main);
        mVpList.setAdapter(mCarouselAdapter);

        // 상태 콜백 리스너
        mVpList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Arrows at the edges are hidden rather than disabled.
                if (position == 0) {
                    mIbPrev.setVisibility(View.GONE);
                }
                else {
                    mIbPrev.setVisibility(View.VISIBLE);
                }

                // Compares with the server total, not the loaded count, so with 10 of 25 loaded
                // the next arrow stays visible on item 9.
                if (position == mPictureInfo.mNumTotal - 1) {
                    mIbNext.setVisibility(View.GONE);
                }
                else {
                    mIbNext.setVisibility(View.VISIBLE);
                    // Prefetch trigger at or after the third item from the end of the loaded list,
                    // e.g. item index 7 of 10 loaded. mPaging++ sends the current page and then moves
                    // to the next one. Paging stays locked until the response arrives.
                    if (position >= mImageList.size() - 3 && !Util.isNull(mPictureInfo) && !mIsScrollLock && mPictureInfo.mNumTotal > mImageList.size()) {
                        mIsScrollLock = true;
                        // The reply comes back as MSGID_ACADEMY_PICTURES in the handler below,
                        // which decides whether to unlock.
                        mWeb.beginAcademyPictures(mAcademyId, mPaging++);    // 추가 데이터 가져오기
                    }
                }
                // The counter is 1-based, so position 0 shows 1.
                mTvCurrentIdx.setText(String.format(Locale.getDefault(), "%d", position + 1));
            }
        });

        // The Handler runs on the main looper, so responses can update the views and adapter
        // directly.
        mWeb  = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 학원 사진 목록
                    case WebManager.MSGID_ACADEMY_PICTURES:
                        // A null result or a null list is treated as the end of the data and
                        // leaves paging locked, so no further requests are sent.
                        WebManager.Academy.AcademyItem.PictureInfo pictureInfo = mWeb.endAcademyPictures(msg);
                        if (!Util.isNull(pictureInfo)) {
                            if (!Util.isNull(pictureInfo.mList)) {

                                mPictureInfo.mNumTotal =  pictureInfo.mNumTotal;
                                // posStart is the old size and count the new size, so 10 existing
                                // plus 10 new announces an insertion at 10 of length 10.
                                int posStart = mPictureInfo.mList.size();
                                int count = mPictureInfo.mList.size() + pictureInfo.mList.size();
                                // Entries and paths are appended in the same order so that adapter
                                // positions match mPictureInfo.mList indexes.
                                mPictureInfo.mList.addAll(pictureInfo.mList);
                                for (int i=0; i<pictureInfo.mList.size(); i++) {
                                    mImageList.add(pictureInfo.mList.get(i).mSavePath);
                                }
                                mCarouselAdapter.notifyItemRangeInserted(posStart, count - posStart);
                                mTvTotalNumber.setText(String.format(Locale.getDefault(), "%d", mPictureInfo.mNumTotal));

                                // Unlocks only while the server total exceeds what is loaded; once
                                // they are equal, no more pages are requested.
                                if (mPictureInfo.mNumTotal > mPictureInfo.mList.size()) {
                                    mIsScrollLock = false;
                                }
                                else {
                                    mIsScrollLock = true;
                                }
                            }
                            else {
                                mIsScrollLock = true;
                            }
                        }
                        else {
                            mIsScrollLock = true;
                        }
                        break;
                }
            }
        }, ServerInfo.instance());

        Intent intent = getIntent();
        if (intent != null) {
            // Extras override the field defaults; missing extras fall back to 0 or false.
            mPaging = intent.getIntExtra("paging", 0);
            mIsScrollLock = intent.getBooleanExtra("isScrollLock", false);
            mAcademyId = intent.getIntExtra("academyId", 0);
            int startIdx = intent.getIntExtra("startIdx", 0);
            // Replaces the object created in the field initializer; when the extra is absent this
            // is null, the list stays empty and no total is shown.
            mPictureInfo = (WebManager.Academy.AcademyItem.PictureInfo) intent.getSerializableExtra("pictureInfo");
            mImageList.clear();
            if (!Util.isNull(mPictureInfo)) {
                for (int i=0; i<mPictureInfo.mList.size(); i++) {
                    mImageList.add(mPictureInfo.mList.get(i).mSavePath);
                }
                mTvTotalNumber.setText(String.format(Locale.getDefault(), "%d", mPictureInfo.mNumTotal));
            }
            mCarouselAdapter.notifyItemChanged(0, mImageList.size());
            // Set directly from startIdx so the counter matches the picture the pager jumps to
            // next.
            mTvCurrentIdx.setText(String.format(Locale.getDefault(), "%d", startIdx + 1));
            // Jumps without animation to the picture the caller asked for.
            mVpList.setCurrentItem(startIdx, false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit transition is suppressed too.
        overridePendingTransition(0, 0);
    }

    /**
     * Binds each image path to a zoomable PhotoView page; it reads the activity's list directly,
     * so the activity must notify it after changing that list.
     */
    public static class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {

        private final Context context;
        private final ArrayList<String> imageList;

        public CarouselAdapter(Context context, ArrayList<String> imageList) {
            this.context = context;
            this.imageList = imageList;
        }

        @NonNull
        @Override
        public CarouselAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_zoom_item_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CarouselAdapter.ViewHolder holder, int position) {
            String imageUrl = imageList.get(position);
            // Images are cached on disk (ALL) at high priority; a gray default drawable replaces
            // any image that fails to load.
            RequestOptions requestOptions = new RequestOptions().fitCenter().error(R.drawable.default_academy_gray).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontTransform();
            // The loading animation is the thumbnail, so it shows centered until the full image
            // arrives.
            Glide.with(context).load(imageUrl).apply(requestOptions).thumbnail(Glide.with(context).load(R.drawable.img_loading_animation).apply(new RequestOptions().centerInside())).into(holder.pvBg);

        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * Zoomable image view that each page binds its picture into.
             */
            PhotoView pvBg;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                pvBg = itemView.findViewById(R.id.pv_bg);
            }
        }
    }
}
