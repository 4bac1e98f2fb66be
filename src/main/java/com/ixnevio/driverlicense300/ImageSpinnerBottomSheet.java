/*
 * A bottom-sheet dialog shows an academy's pictures in a swipeable pager, with a title, a
 * zero-padded "current / total" counter and arrow buttons. It loads another page from the server
 * when the user reaches the last loaded picture. The constructor builds the views, the adapter
 * over the shared mImageList, the page callback and a WebManager whose main-thread Handler appends
 * each response. setPictureInfo then supplies the first pictures, the paging state and the start
 * index; until it is called the pager is empty. mImageList keeps the image paths in the same order
 * as mPictureInfo.mList.
 */
package com.ixnevio.driverlicense300;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

// 이미지 스피너
public class ImageSpinnerBottomSheet extends BottomSheetDialog {

    private final View bottomSheetView; // 바텀시트
    private final AppCompatTextView tvCurrentIdx;   // 현재 위치 보여주는 텍스트
    private final AppCompatTextView tvTotalNumber;  // 전체 위치 보여줌
    private final AppCompatImageButton ibNext;      // 이후 화살표 표시
    private AppCompatTextView tvTitle;

    private WebManager mWeb;            // 웹매니저
    /**
     * setPictureInfo copies the given total and entries into this instance rather than storing the
     * caller's object.
     */
    private WebManager.Academy.AcademyItem.PictureInfo mPictureInfo = new WebManager.Academy.AcademyItem.PictureInfo(); // 학원정보
    private String mAcademyTitle; // 아카데미 제목
    /**
     * The same list instance is shared with CarouselAdapter, which reads it directly.
     */
    private  ArrayList<String> mImageList = new ArrayList<>();  // data list
    private ViewPager2 mVpList; // 뷰페이져
    private CarouselAdapter mCarouselAdapter;
    /**
     * setPictureInfo overwrites this value; each request sends the current value and then
     * increments it.
     */
    private int mPaging = 2; // 페이징 처리
    /**
     * While true, reaching the last item sends no request; set by setPictureInfo and by each
     * response.
     */
    private boolean mIsScrollLock = false;  // 스크롤락
    private int mAcademyId; // 아카데미 아이디

    public ImageSpinnerBottomSheet(@NonNull Context context) {
        super(context, R.style.CustomBottomSheetDialogTheme);

        // 바텀시트 초기화
        bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_image_spinner, null, false);
        setContentView(bottomSheetView);

        tvTitle = bottomSheetView.findViewById(R.id.tv_title);
        AppCompatImageButton ibBack = bottomSheetView.findViewById(R.id.ib_back);
        ibBack.setOnClickListener(v -> {
            dismiss();
        });

        AppCompatImageButton ibPrev = bottomSheetView.findViewById(R.id.ib_prev);

        ibPrev.setOnClickListener(v -> {
            if (mVpList.getCurrentItem() > 0) {
                // 이전 번호 보여주기
                mVpList.setCurrentItem(mVpList.getCurrentItem() - 1, true);
            }
        });

        tvCurrentIdx = bottomSheetView.findViewById(R.id.tv_current_idx);
        tvTotalNumber = bottomSheetView.findViewById(R.id.tv_total_number);

        ibNext = bottomSheetView.findViewById(R.id.ib_next);
        ibNext.setOnClickListener(v -> {
            if (mImageList.size() > mVpList.getCurrentItem() + 1) {
                // 다음 번호 보여주기
                mVpList.setCurrentItem(mVpList.getCurrentItem() + 1, true);
            }
        });

        // 배경 BackGround 설정
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent window background lets the sheet's own layout show, while the area
        // behind is dimmed heavily.
        getWindow().setDimAmount(0.85f);

        // The adapter starts empty; setPictureInfo and the handler fill the list.
        mCarouselAdapter = new CarouselAdapter(getContext(), mImageList);
        mVpList = bottomSheetView.findViewById(R.id.vp_main);
        mVpList.setAdapter(mCarouselAdapter);

        // 상태 콜백 리스너
        mVpList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Both arrows stay visible; a gray tint marks an edge and white marks a possible
                // move.
                if (position == 0) {
                    ibPrev.setImageTintList(ColorStateList.valueOf(Color.parseColor("#8E939A")));
                }
                else {
                    ibPrev.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }

                // A prefetch fires only on exactly the last loaded item, e.g. position 9 with 10
                // loaded and 25 in total, which requests page mPaging.
                if (position == mImageList.size() - 1) {
                    ibNext.setImageTintList(ColorStateList.valueOf(Color.parseColor("#8E939A")));
                    if (!Util.isNull(mPictureInfo) && !mIsScrollLock && mPictureInfo.mNumTotal > mImageList.size()) {
                        mWeb.beginAcademyPictures(mAcademyId, mPaging++);    // 추가 데이터 가져오기
                    }
                }
                else {
                    ibNext.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }
                // %02d pads to two digits, so position 4 shows 05.
                tvCurrentIdx.setText(String.format("%02d", position + 1));
            }
        });

        mCarouselAdapter.notifyDataSetChanged();

        // The Handler runs on the main looper, so responses can update the views and adapter
        // directly.
        mWeb  = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 학원 사진 목록
                    case WebManager.MSGID_ACADEMY_PICTURES:
                        // A null result or a null list is treated as the end of the data and locks
                        // paging.
                        WebManager.Academy.AcademyItem.PictureInfo pictureInfo = mWeb.endAcademyPictures(msg);
                        if (!Util.isNull(pictureInfo)) {
                            if (!Util.isNull(pictureInfo.mList)) {

                                mPictureInfo.mNumTotal =  pictureInfo.mNumTotal;
                                // posStart is the size before appending, so 10 existing plus 10
                                // new announces an insertion at 10 of length 10.
                                int posStart = mPictureInfo.mList.size();
                                mPictureInfo.mList.addAll(pictureInfo.mList);
                                for (int i=0; i<pictureInfo.mList.size(); i++) {
                                    mImageList.add(pictureInfo.mList.get(i).mSavePath);
                                }
                                mCarouselAdapter.notifyItemRangeInserted(posStart, pictureInfo.mList.size());
                                tvTotalNumber.setText(String.format(" / %02d", mPictureInfo.mNumTotal));
                                // After an append the current item is no longer the last one, so
                                // the next arrow returns to white.
                                ibNext.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                                // Unlocks only while the server total exceeds what is loaded.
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
    }

    // 정보 설정
    @SuppressLint("NotifyDataSetChanged")
    public void setPictureInfo(int idx, WebManager.Academy.AcademyItem.PictureInfo pictureInfo, int academyId, String academyTItle, int paging, boolean isScrollLock) {

        mPictureInfo.mNumTotal = pictureInfo.mNumTotal;
        mPictureInfo.mList.clear();
        mPictureInfo.mList.addAll(pictureInfo.mList);
        mAcademyId = academyId;
        mAcademyTitle = academyTItle;
        mPaging = paging;
        mIsScrollLock = isScrollLock;
        tvTitle.setText(mAcademyTitle);
        // Set directly from idx; the page callback also sets it when the selection changes.
        tvCurrentIdx.setText(String.format("%02d", idx + 1));  // 초기 화면 생성시
        mImageList.clear();
        for (int i=0; i<mPictureInfo.mList.size(); i++) {
            mImageList.add(mPictureInfo.mList.get(i).mSavePath);
        }
        tvTotalNumber.setText(String.format(" / %02d", mPictureInfo.mNumTotal));
        // A full refresh is needed because the whole list was replaced.
        mCarouselAdapter.notifyDataSetChanged();
        // Jumps without animation to the picture at idx.
        mVpList.setCurrentItem(idx, false);
    }

    public static class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.ViewHolder> {

        private Context context;
        private ArrayList<String> imageList;

        public CarouselAdapter(Context context, ArrayList<String> imageList) {
            this.context = context;
            this.imageList = imageList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_zoom_item_view, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String imageUrl = imageList.get(position);
            // Logs each bind's position and path for debugging.
            ExLog.d("position : " + position + " / " + imageUrl);

            // Images are cached on disk (ALL) at high priority, with a gray default drawable on
            // failure and a centered loading animation until the image arrives.
            RequestOptions requestOptions = new RequestOptions().fitCenter().error(R.drawable.default_academy_gray).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontTransform();
            Glide.with(context).load(imageUrl).apply(requestOptions).thumbnail(Glide.with(context).load(R.drawable.img_loading_animation).apply(new RequestOptions().centerInside())).into(holder.pvBg);
        }

        @Override
        public int getItemCount() {
            return imageList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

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
