/*
 * Shows the details of one driving academy as a scene: type and recommendation labels, title,
 * rating, review count, thumbnail, addresses, homepage, phone, messenger contacts, up to four
 * picture thumbnails, up to five intro images and a bottom bar with call and homepage buttons. The
 * constructor inflates the layout and looks up every view. start(item) then fills them from an
 * AcademyItem and attaches click listeners only to the views whose data is present. The class is
 * its own click listener, and onClick reads the stored item to dial, open links, copy addresses,
 * toggle the address panel, open the picture viewer or tell the tab listener to show reviews.
 * updateReviewCount later refreshes only the rating and review count, and onMeasure/onLayout size
 * the content to the display minus the title and tab bars.
 */
package com.ixnevio.driverlicense300;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Every clickable child registers this same instance, so onClick tells sources apart by comparing
 * view references rather than ids.
 */
class AcademyDetailInfo extends Scene implements View.OnClickListener {
    private final ConstraintLayout mContainer;
    /**
     * Set through setOnTabChangeListener and may stay null, so the review click checks it before
     * forwarding.
     */
    private AcademyDetailTabSceneRenewal.OnEventListener mOnEventListener;

    /**
     * Null until start runs. start and updateReviewCount replace it, and the click handlers read
     * its fields. Handlers are attached only inside start, after this has been set to a non-null
     * item.
     */
    private WebManager.Academy.AcademyItem mAcademy = null;

    private final AppCompatTextView tvAcademyLabel1;
    private final AppCompatTextView tvAcademyLabel2;
    private final AppCompatTextView tvAcademyTitle;
    private final AppCompatTextView tvAcademyEvent;
    private final AppCompatTextView tvAcademyPoint;
    private final AppCompatTextView tvAcademyReviewTitle;
    private final AppCompatTextView tvAcademyReviewCount;
    private final AppCompatImageView ivAcademyImg;
    private final AppCompatTextView tvRecommend;
    private final LinearLayoutCompat llAcademyAddressWrap;          // 주소 wrap
    private final LinearLayoutCompat llAcademyDomainWrap;           // 도메인 wrap
    private final LinearLayoutCompat llAcademyPhoneWrap;            // 전화번호 wrap
    private final LinearLayoutCompat llAcademyContactWrap;          // 메신저 연락처 wrap
    private final AppCompatTextView tvAcademyDetailAddress;         // 도로명 주소
    private final AppCompatImageButton ibAcademyAddressToggle;      // 주소 열기/닫기
    private final AppCompatTextView tvAcademyDetailDomain;          // 도메인
    private final AppCompatTextView tvAcademyDetailPhone;           // 전화번호
    private final AppCompatImageButton ibAcademyNaverContact;       // 네이버 톡톡 연락
    private final AppCompatImageButton ibAcademyKakaoContact;       // 카카오 톡 연락
    private final AppCompatTextView tvAcademyAddress;               // 상단 지번 주소
    private final AppCompatTextView btnAcademyAddress;              // 지번 주소 복사 버튼
    private final AppCompatTextView tvAcademyRoadAddress;           // 상단 도로명 주소
    private final AppCompatTextView btnAcademyRoadAddress;          // 도로명 주소 복사 버튼
    private final ConstraintLayout clAcademyImgWrap;
    private final CardView cvAcademyImg1;
    private final CardView cvAcademyImg2;
    private final CardView cvAcademyImg3;
    private final CardView cvAcademyImg4;
    private final AppCompatImageButton ibAcademyImg1;
    private final AppCompatImageButton ibAcademyImg2;
    private final AppCompatImageButton ibAcademyImg3;
    private final AppCompatImageButton ibAcademyImg4;
    private final ConstraintLayout clMoreBtnWrap;
    /**
     * Holds exactly five intro image slots; start skips intro files past the fifth.
     */
    private final AppCompatImageView[] ivDetails = new AppCompatImageView[5];
    private final ConstraintLayout clDirectCall;                    // 학원 정보 전화하기 하단 버튼
    private final AppCompatImageView ivSpeechBubble;                // 말풍선
    private final AppCompatImageButton ibDirectCall;                // 학원정보 전화하기
    private final ConstraintLayout clDirectCall2;                    // 학원 정보 홈페이지, 전화하기 하단 버튼 2개 일때
    private final AppCompatImageView ivSpeechBubble2;                // 말풍선
    private final AppCompatImageButton ibHomepage2;                // 학원정보 홈페이지
    private final AppCompatImageButton ibDirectCall2;                // 학원정보 전화하기

    public AcademyDetailInfo(Context context) {
        super(context);

        // Inflated with this as the parent but not attached, so the root gets layout params
        // generated for this view; it is then added explicitly as the only content.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_realtest_detail_info, this, false);
        addView(mContainer);

        tvAcademyLabel1 = mContainer.findViewById(R.id.tv_academy_label1);
        tvAcademyLabel2 = mContainer.findViewById(R.id.tv_academy_label2);
        tvAcademyTitle = mContainer.findViewById(R.id.tv_academy_title);
        tvAcademyEvent = mContainer.findViewById(R.id.tv_academy_event);
        tvAcademyPoint = mContainer.findViewById(R.id.tv_academy_point);
        tvAcademyReviewTitle = mContainer.findViewById(R.id.tv_academy_review_title);
        tvAcademyReviewCount = mContainer.findViewById(R.id.tv_academy_review_count);
        ivAcademyImg = mContainer.findViewById(R.id.iv_academy_img);
        tvRecommend = mContainer.findViewById(R.id.tv_recommend);
        // Starts hidden; start shows it only when the recommendation status is "enable".
        tvRecommend.setVisibility(View.GONE);

        llAcademyAddressWrap = mContainer.findViewById(R.id.ll_academy_address_wrap);
        llAcademyDomainWrap = mContainer.findViewById(R.id.ll_academy_domain_wrap);
        llAcademyPhoneWrap = mContainer.findViewById(R.id.ll_academy_phone_wrap);
        llAcademyContactWrap = mContainer.findViewById(R.id.ll_academy_contact_wrap);
        tvAcademyDetailAddress = mContainer.findViewById(R.id.tv_academy_detail_address);
        ibAcademyAddressToggle = mContainer.findViewById(R.id.ib_academy_address_toggle);
        tvAcademyDetailDomain = mContainer.findViewById(R.id.tv_academy_detail_domain);
        tvAcademyDetailPhone = mContainer.findViewById(R.id.tv_academy_detail_phone);
        ibAcademyNaverContact = mContainer.findViewById(R.id.ib_academy_naver_contact);
        ibAcademyKakaoContact = mContainer.findViewById(R.id.ib_academy_kakao_contact);
        tvAcademyAddress = mContainer.findViewById(R.id.tv_academy_address);
        btnAcademyAddress = mContainer.findViewById(R.id.btn_academy_address);
        tvAcademyRoadAddress = mContainer.findViewById(R.id.tv_academy_road_address);
        btnAcademyRoadAddress = mContainer.findViewById(R.id.btn_academy_road_address);

        clAcademyImgWrap = mContainer.findViewById(R.id.cl_academy_img_wrap);
        cvAcademyImg1 = mContainer.findViewById(R.id.cv_academy_img1);
        cvAcademyImg2 = mContainer.findViewById(R.id.cv_academy_img2);
        cvAcademyImg3 = mContainer.findViewById(R.id.cv_academy_img3);
        cvAcademyImg4 = mContainer.findViewById(R.id.cv_academy_img4);
        ibAcademyImg1 = mContainer.findViewById(R.id.ib_academy_img1);
        ibAcademyImg2 = mContainer.findViewById(R.id.ib_academy_img2);
        ibAcademyImg3 = mContainer.findViewById(R.id.ib_academy_img3);
        ibAcademyImg4 = mContainer.findViewById(R.id.ib_academy_img4);
        clMoreBtnWrap = mContainer.findViewById(R.id.cl_more_btn_wrap);


        ivDetails[0] = mContainer.findViewById(R.id.iv_detail1);
        ivDetails[1] = mContainer.findViewById(R.id.iv_detail2);
        ivDetails[2] = mContainer.findViewById(R.id.iv_detail3);
        ivDetails[3] = mContainer.findViewById(R.id.iv_detail4);
        ivDetails[4] = mContainer.findViewById(R.id.iv_detail5);

        // The two bottom bars are separate includes that reuse the same child ids, so their
        // children are looked up inside each include. A lookup on mContainer would return only the
        // first match.
        clDirectCall = mContainer.findViewById(R.id.include_academy_detail_bottom_btn);
        ivSpeechBubble = clDirectCall.findViewById(R.id.iv_speech_bubble);
        ibDirectCall = clDirectCall.findViewById(R.id.ib_direct_call);

        clDirectCall2 = mContainer.findViewById(R.id.include_academy_detail_bottom_btn_2);
        ivSpeechBubble2 = clDirectCall2.findViewById(R.id.iv_speech_bubble);
        ibHomepage2 = clDirectCall2.findViewById(R.id.ib_homepage);
        ibDirectCall2 = clDirectCall2.findViewById(R.id.ib_direct_call);

        // 하단 버튼을 시스템 바 높이만큼 올린다.
        ViewCompat.setOnApplyWindowInsetsListener(clDirectCall, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) clDirectCall.getLayoutParams();
            // The bottom margin is set to the system bar's bottom inset, for example 48 px of
            // navigation bar gives a 48 px margin. The insets are returned unconsumed so other
            // views still receive them.
            mlp.bottomMargin = insets.bottom;
            clDirectCall.setLayoutParams(mlp);

            return windowInsets;
        });
        // The second bar needs the same handling because start shows either this bar or the first
        // one, depending on mShowBottomHomepageBtn.
        ViewCompat.setOnApplyWindowInsetsListener(clDirectCall2, (v, windowInsets) -> {

            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) clDirectCall2.getLayoutParams();
            mlp.bottomMargin = insets.bottom;
            clDirectCall2.setLayoutParams(mlp);

            return windowInsets;
        });
    }

    /**
     * Despite its name, the stored listener is used only for the review title and count clicks.
     */
    public void setOnTabChangeListener(AcademyDetailTabSceneRenewal.OnEventListener listener) {
        mOnEventListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The four thumbnail buttons map to picture indexes 0 to 3, which become the viewer's
        // starting index.
        if (v == ibAcademyImg1) {
            showImageDetail(0);

        } else if (v == ibAcademyImg2) {
            showImageDetail(1);

        } else if (v == ibAcademyImg3) {
            showImageDetail(2);

        } else if (v == ibAcademyImg4) {
            showImageDetail(3);

        } else if(v == tvAcademyDetailPhone || v == ibDirectCall || v == ibDirectCall2) {
            // These three views receive this listener only when the academy has a phone number, so
            // this branch runs with a non-empty mPhone. The call type string tags the call as
            // coming from the basic detail screen.
            Util.callAndSaveContact(
                    getContext()
                    , ServerInfo.instance()
                    , mAcademy.mPhone
                    , mAcademy.mTitle
                    , getResources().getString(R.string.call_type_academy_detail_basic)
                    , UserInfo.instance().uuid());

        }else if(v == tvAcademyDetailAddress || v == ibAcademyAddressToggle) {
            // The toggle's tag stores its state: 0 means collapsed and 1 means expanded. start
            // sets it to 0 in the same branch that attaches these listeners. Rotating by 180 flips
            // the arrow icon while the panel is open.
            if((Integer)ibAcademyAddressToggle.getTag() == 0) {
                ibAcademyAddressToggle.setTag(1);
                ibAcademyAddressToggle.setRotation(180);
                llAcademyAddressWrap.setVisibility(VISIBLE);
            } else {
                ibAcademyAddressToggle.setTag(0);
                ibAcademyAddressToggle.setRotation(0);
                llAcademyAddressWrap.setVisibility(GONE);
            }
        } else if(v == tvAcademyDetailDomain) {
            // Only ActivityNotFoundException is caught. When no app can open the URL, a short
            // toast is shown instead.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAcademy.mURL));
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            }

        } else if(v == ibHomepage2) {
            // The URL is checked again here, although start only attaches this listener when the
            // URL is non-empty.
            if(!Util.isNull(mAcademy.mBottomHomepageBtnUrl)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAcademy.mBottomHomepageBtnUrl));
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
                }
            }

        } else if(v == ibAcademyNaverContact) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mAcademy.mNaverTalktalk));
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getContext(), getResources().getString(R.string.realtest_academy_navertalktalk_no_url), Toast.LENGTH_SHORT).show();
            }

        } else if(v == ibAcademyKakaoContact) {
            // start shows this button when mKakaoPlusId is present, but the click acts only when
            // mYellowId is also present; otherwise nothing happens.
            if(!Util.isNull(mAcademy.mYellowId)) {

                Util.goKakaoFriend(
                        getContext()
                        , ServerInfo.instance()
                        , mAcademy.mYellowId
                        , mAcademy.mKakaoPlusId
                        , UserInfo.instance().uuid()
                        , getClass().getName());
            }
        } else if(v == tvAcademyReviewTitle || v == tvAcademyReviewCount) {
            // Tapping the review title or count forwards to the listener so the surrounding tab
            // scene can switch to reviews.
            if (mOnEventListener != null) {
                mOnEventListener.clickReviewTab();

            }

        } else if (v == tvAcademyAddress || v == btnAcademyAddress) {
            // Copies the lot-number address as plain text under the clip label "label" and
            // confirms with a toast; the road address branch below does the same for the road
            // address.
            if (!Util.isNull(mAcademy.mReduceAddress)) {
                ClipboardManager clipboard =
                        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(("label"), mAcademy.mReduceAddress);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.reduce_address_link_copy), Toast.LENGTH_SHORT).show();
            }

        } else if (v == tvAcademyRoadAddress || v == btnAcademyRoadAddress) {
            if (!Util.isNull(mAcademy.mRoadAddress)) {
                ClipboardManager clipboard =
                        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(("label"), mAcademy.mRoadAddress);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.road_address_link_copy), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The container gets the full measured width and the height left after the title and tab
        // bars. For example, 2000 px with a 150 px title bar and 120 px tab bar gives 1730 px.
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int tabBarHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_tab_bar_height);

        int displayWidth = MeasureSpec.getSize(widthMeasureSpec);
        int displayHeight = MeasureSpec.getSize(heightMeasureSpec);

        mContainer.measure(
                MeasureSpec.makeMeasureSpec(displayWidth, MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(displayHeight - titleBarHeight - tabBarHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        int tabBarHeight = getResources().getDimensionPixelSize(R.dimen.academy_detail_tab_bar_height);

        // Layout uses the Scene's display size rather than the passed bounds, matching the size
        // computed in onMeasure.
        mContainer.layout(0, 0
                , getDisplayWidth()
                , getDisplayHeight() - titleBarHeight - tabBarHeight);
    }

    @Override
    protected void onBack() {
        // Sets the current scene back to the academy detail scene before removing this popup.
        MainActivity.pApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
        MainActivity.pApp.removePopup(this);
    }

    /**
     * These lifecycle overrides only delegate to Scene.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Binds one academy to every section. A null item is stored and start returns at once, leaving
     * the views as a previous call left them. mRecommendStatus, mType and mTitle are dereferenced
     * directly, so they must be non-null.
     */
    public void start(WebManager.Academy.AcademyItem roadItem) {
        mAcademy = roadItem;
        if (mAcademy == null) return;

        Context context = getContext();

        tvAcademyReviewTitle.setOnClickListener(this);
        tvAcademyReviewCount.setOnClickListener(this);

        // Label rules: with recommendation "enable", label 1 reads recommended and label 2 shows
        // the type. Otherwise label 1 shows the type and label 2 is hidden. Types are
        // "indoor_academy", "exam_academy" and everything else as a general academy, each with its
        // own text and tint colors.
        if (mAcademy.mRecommendStatus.equals("enable")) {
            tvRecommend.setVisibility(View.VISIBLE);
            if (mAcademy.mType.equals("indoor_academy")) {
                tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                tvAcademyLabel2.setTextColor(Color.parseColor("#5555DF"));
                tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));
                tvAcademyLabel1.setVisibility(View.VISIBLE);
                tvAcademyLabel2.setVisibility(View.VISIBLE);
            } else {
                tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                tvAcademyLabel1.setTextColor(Color.parseColor("#DD6D16"));
                tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                if (mAcademy.mType.equals("exam_academy")) {
                    tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_exam_academy));
                    tvAcademyLabel2.setTextColor(Color.parseColor("#137777"));
                    tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));
                } else {
                    tvAcademyLabel2.setText(getResources().getString(R.string.exam_guide_academy));
                    tvAcademyLabel2.setTextColor(Color.parseColor("#BA5EA7"));
                    tvAcademyLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));
                }
                tvAcademyLabel1.setVisibility(View.VISIBLE);
                tvAcademyLabel2.setVisibility(View.VISIBLE);
            }
        } else {
            tvRecommend.setVisibility(View.GONE);
            if (mAcademy.mType.equals("indoor_academy")) {
                tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                tvAcademyLabel1.setTextColor(Color.parseColor("#5555DF"));
                tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));

                tvAcademyLabel1.setVisibility(View.VISIBLE);
                tvAcademyLabel2.setVisibility(View.GONE);
            } else {
                if (mAcademy.mType.equals("exam_academy")) {
                    tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_exam_academy));
                    tvAcademyLabel1.setTextColor(Color.parseColor("#137777"));
                    tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));
                } else {
                    tvAcademyLabel1.setText(getResources().getString(R.string.exam_guide_academy));
                    tvAcademyLabel1.setTextColor(Color.parseColor("#BA5EA7"));
                    tvAcademyLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));
                }
                tvAcademyLabel1.setVisibility(View.VISIBLE);
                tvAcademyLabel2.setVisibility(View.GONE);
            }
        }

        // Spaces become non-breaking spaces so the text view does not wrap lines at them.
        tvAcademyTitle.setText(mAcademy.mTitle.replaceAll(" ", "\u00A0"));
        // One decimal place, for example 4.0 gives "4.0". It uses the default locale, so the
        // decimal separator follows the device.
        tvAcademyPoint.setText(String.format("%.1f", mAcademy.mPoint));

        // An empty event sentence hides the row. A present one sets the text and shows the row.
        if (Util.isNull(mAcademy.mEventSentence)) {
            tvAcademyEvent.setVisibility(View.GONE);
        } else {
            tvAcademyEvent.setText(mAcademy.mEventSentence.replaceAll(" ", "\u00A0"));
            tvAcademyEvent.setVisibility(View.VISIBLE);
        }

        // The raw string is kept when it does not parse as an int. Otherwise it is reformatted by
        // Util.toNumFormat, and "+" is appended when mNumReviewHasPlus is set, so "1200" with the
        // flag ends in "+".
        String reviewCount = mAcademy.mNumReview;
        try {
            reviewCount = Util.toNumFormat(Integer.parseInt(mAcademy.mNumReview));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mAcademy.mNumReviewHasPlus) reviewCount += "+";

        tvAcademyReviewCount.setText(reviewCount);

        // The default drawable request serves both as the thumbnail shown while loading and as the
        // fallback on failure; disk caching keeps both original and transformed data.
        if(!Util.isNull(mAcademy.mThumbSavePath)) {
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .dontTransform();

            RequestOptions defaultRequestOptions = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.drawable.default_academy_gray1)
                    .error(R.drawable.default_academy_gray1);

            RequestBuilder<Drawable> vector = Glide.with(context)
                    .load(R.drawable.default_academy_gray1)
                    .apply(defaultRequestOptions);

            Glide.with(context)
                    .load(mAcademy.mThumbSavePath)
                    .apply(requestOptions)
                    .error(vector)
                    .thumbnail(vector)
                    .into(ivAcademyImg);
        } else {
            // With no thumbnail path, the default drawable is loaded directly.
            Glide.with(context)
                    .load(R.drawable.default_academy_gray1)
                    .into(ivAcademyImg);
        }

        // The lot-number address row at the top is shown with its copy listeners only when the
        // address is present.
        if(!Util.isNull(mAcademy.mReduceAddress)) {
            tvAcademyAddress.setText(mAcademy.mReduceAddress.replaceAll(" ", "\u00A0"));
            tvAcademyAddress.setVisibility(VISIBLE);
            tvAcademyAddress.setOnClickListener(this);
            btnAcademyAddress.setOnClickListener(this);
        } else {
            tvAcademyAddress.setVisibility(GONE);
        }

        // The road address fills both the collapsible detail row and the top row. The toggle tag
        // is initialized here, in the only branch where the toggle gets a listener.
        if(!Util.isNull(mAcademy.mRoadAddress)) {
            tvAcademyDetailAddress.setText(mAcademy.mRoadAddress.replaceAll(" ", "\u00A0"));
            tvAcademyDetailAddress.setOnClickListener(this);
            ibAcademyAddressToggle.setTag(0);
            ibAcademyAddressToggle.setOnClickListener(this);

            tvAcademyRoadAddress.setText(mAcademy.mRoadAddress.replaceAll(" ", "\u00A0"));
            tvAcademyRoadAddress.setVisibility(VISIBLE);
            tvAcademyRoadAddress.setOnClickListener(this);
            btnAcademyRoadAddress.setOnClickListener(this);
        } else {
            tvAcademyRoadAddress.setVisibility(GONE);
        }
        // The address panel always starts collapsed, whether or not a road address exists.
        llAcademyAddressWrap.setVisibility(GONE);

        if(!Util.isNull(mAcademy.mURL)) {
            llAcademyDomainWrap.setVisibility(VISIBLE);
            tvAcademyDetailDomain.setText(mAcademy.mURL);
            tvAcademyDetailDomain.setOnClickListener(this);
        } else {
            llAcademyDomainWrap.setVisibility(GONE);
        }

        // Only the listener depends on the URL; whether the homepage bar is visible is decided by
        // mShowBottomHomepageBtn further down.
        if(!Util.isNull(mAcademy.mBottomHomepageBtnUrl)) {
            ibHomepage2.setOnClickListener(this);
        }

        // Without a phone, the listeners are removed so that ones attached by an earlier start
        // call for another academy do not remain.
        if(!Util.isNull(mAcademy.mPhone)) {
            llAcademyPhoneWrap.setVisibility(VISIBLE);
            tvAcademyDetailPhone.setText(mAcademy.mPhone);
            tvAcademyDetailPhone.setOnClickListener(this);
            ibDirectCall.setOnClickListener(this);
            ibDirectCall2.setOnClickListener(this);
        } else {
            llAcademyPhoneWrap.setVisibility(GONE);
            tvAcademyDetailPhone.setOnClickListener(null);
            ibDirectCall.setOnClickListener(null);
            ibDirectCall2.setOnClickListener(null);
        }

        // The speech bubbles need both the recommend flag and the "enable" status; either alone
        // hides them.
        if(mAcademy.mIsRecommend && mAcademy.mRecommendStatus.equals("enable")) {
            // 추천학원일 때만 말풍선 보여주기.
            ivSpeechBubble.setVisibility(VISIBLE);
            ivSpeechBubble2.setVisibility(VISIBLE);
        } else {
            ivSpeechBubble.setVisibility(GONE);
            ivSpeechBubble2.setVisibility(GONE);
        }

        // The contact row disappears only when both the Naver and the Kakao ids are empty;
        // otherwise each button is shown and wired on its own.
        if(Util.isNull(mAcademy.mNaverTalktalk) && Util.isNull(mAcademy.mKakaoPlusId)) {
            llAcademyContactWrap.setVisibility(GONE);
        } else {
            llAcademyContactWrap.setVisibility(VISIBLE);

            if(Util.isNull(mAcademy.mNaverTalktalk)) {
                ibAcademyNaverContact.setVisibility(GONE);
            } else {
                ibAcademyNaverContact.setVisibility(VISIBLE);
                ibAcademyNaverContact.setOnClickListener(this);
            }

            if(Util.isNull(mAcademy.mKakaoPlusId)) {
                ibAcademyKakaoContact.setVisibility(GONE);
            } else {
                ibAcademyKakaoContact.setVisibility(VISIBLE);
                ibAcademyKakaoContact.setOnClickListener(this);
            }
        }

        // The picture section is hidden when the picture info is missing or reports zero total.
        // Card 1 is shown whenever the total is non-zero, even if the list is empty and no image
        // gets loaded into it.
        if(Util.isNull(mAcademy.mPictureInfo) || mAcademy.mPictureInfo.mNumTotal == 0) {
            clAcademyImgWrap.setVisibility(View.GONE);
        } else {
            clAcademyImgWrap.setVisibility(View.VISIBLE);
            cvAcademyImg1.setVisibility(View.VISIBLE);
            cvAcademyImg2.setVisibility(View.GONE);
            cvAcademyImg3.setVisibility(View.GONE);
            cvAcademyImg4.setVisibility(View.GONE);
            clMoreBtnWrap.setVisibility(View.GONE);

            // All four buttons get listeners, including those on cards that stay hidden.
            ibAcademyImg1.setOnClickListener(this);
            ibAcademyImg2.setOnClickListener(this);
            ibAcademyImg3.setOnClickListener(this);
            ibAcademyImg4.setOnClickListener(this);

            // Each further card depends on the previous size check. For example, a list of three
            // shows cards 1 to 3 and leaves card 4 and the more button hidden.
            if (!mAcademy.mPictureInfo.mList.isEmpty()) {
                int width = getContext().getResources().getDimensionPixelSize(R.dimen.academy_detail_thumb_image_width);
                int height = getContext().getResources().getDimensionPixelSize(R.dimen.academy_detail_thumb_image_height);

                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .dontTransform();

                RequestOptions defaultRequestOptions = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.default_academy_gray1)
                        .error(R.drawable.default_academy_gray1);

                RequestBuilder<Drawable> vector = Glide.with(context)
                        .load(R.drawable.default_academy_gray1)
                        .apply(defaultRequestOptions);

                Glide.with(context)
                        .load(mAcademy.mPictureInfo.mList.get(0).mThumbSavePath)
                        .apply(requestOptions)
                        .error(vector)
                        .thumbnail(vector)
                        .into(ibAcademyImg1);

                if (mAcademy.mPictureInfo.mList.size() > 1) {
                    cvAcademyImg2.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(mAcademy.mPictureInfo.mList.get(1).mThumbSavePath)
                            .apply(requestOptions)
                            .error(vector)
                            .thumbnail(vector)
                            .into(ibAcademyImg2);

                    if (mAcademy.mPictureInfo.mList.size() > 2) {
                        cvAcademyImg3.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(mAcademy.mPictureInfo.mList.get(2).mThumbSavePath)
                                .apply(requestOptions)
                                .error(vector)
                                .thumbnail(vector)
                                .into(ibAcademyImg3);

                        if (mAcademy.mPictureInfo.mList.size() > 3) {
                            cvAcademyImg4.setVisibility(View.VISIBLE);
                            Glide.with(context)
                                    .load(mAcademy.mPictureInfo.mList.get(3).mThumbSavePath)
                                    .apply(requestOptions)
                                    .error(vector)
                                    .thumbnail(vector)
                                    .into(ibAcademyImg4);

                            // The more button appears only with five or more pictures. It is hidden
                            // above and shown only inside the four-picture branch.
                            if (mAcademy.mPictureInfo.mList.size() > 4) clMoreBtnWrap.setVisibility(View.VISIBLE);
                            else clMoreBtnWrap.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        // Every intro slot is cleared and hidden first, so images from a previously shown academy
        // do not remain.
        for (AppCompatImageView imageView : ivDetails) {
            imageView.setVisibility(GONE);
            imageView.setImageDrawable(null);
        }

        if(!Util.isNull(mAcademy.mIntroUpfiles)) {
            for (int i = 0; i < mAcademy.mIntroUpfiles.size(); i++) {
                // Files beyond the five slots are skipped. For example, seven files fill slots 0
                // to 4 and drop the last two.
                if(ivDetails.length > i) {
                    ivDetails[i].setVisibility(View.VISIBLE);
                    int width = getDisplayWidth();
                    RequestOptions requestOptions = new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.default_academy_gray)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .dontTransform();

                    // Requests the image at the display width and its original height, with the
                    // loading animation as a thumbnail and the gray default on error.
                    Glide
                            .with(context)
                            .load(mAcademy.mIntroUpfiles.get(i).mSavePath)
                            .apply(requestOptions)
                            .override(width, Target.SIZE_ORIGINAL)
                            .thumbnail(Glide.with(context)
                                    .load(R.drawable.img_loading_animation)
                                    .apply(new RequestOptions()
                                            .centerInside()))
                            .into(ivDetails[i]);
                }
            }
        }

        // Exactly one bottom bar is visible: the two-button bar when the homepage button is
        // enabled, otherwise the single call bar. The visible bar gets the repeating top-bottom
        // animation.
        if(mAcademy.mShowBottomHomepageBtn) {
            clDirectCall.setVisibility(View.GONE);
            clDirectCall2.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.top_bottom_repeat);
            clDirectCall2.startAnimation(anim);
        } else {
            clDirectCall.setVisibility(View.VISIBLE);
            clDirectCall2.setVisibility(View.GONE);
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.top_bottom_repeat);
            clDirectCall.startAnimation(anim);
        }



    }

    /**
     * Replaces the stored item but refreshes only the rating and review count, using the same
     * formatting as start. A null item leaves everything unchanged, unlike start, which stores the
     * null.
     */
    public void updateReviewCount(WebManager.Academy.AcademyItem mAcademy) {
        if (mAcademy == null) return;

        this.mAcademy = mAcademy;
        tvAcademyPoint.setText(String.format("%.1f", mAcademy.mPoint));

        String reviewCount = mAcademy.mNumReview;
        try {
            reviewCount = Util.toNumFormat(Integer.parseInt(mAcademy.mNumReview));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mAcademy.mNumReviewHasPlus) reviewCount += "+";

        tvAcademyReviewCount.setText(reviewCount);
    }

    /**
     * Opens the picture viewer with the academy id, the full picture info and the starting index.
     * Any failure while building or launching the intent is logged, and no activity starts.
     */
    private void showImageDetail(int startIdx) {
        try {
            Intent intent = new Intent(getContext(), ImageDetailActivity.class);
            intent.putExtra("startIdx", startIdx);
            intent.putExtra("academyId", mAcademy.mId);
            intent.putExtra("pictureInfo", mAcademy.mPictureInfo);
            intent.putExtra("isScrollLock", false);
            intent.putExtra("paging", 2);
            getContext().startActivity(intent);
        } catch (Exception e) {
            ExLog.e("showImageDetail Error occurred: " + e.getMessage());
        }
    }
}
