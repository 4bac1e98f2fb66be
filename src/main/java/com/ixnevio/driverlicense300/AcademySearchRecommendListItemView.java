/*
 * A card view for one recommended academy. The constructor inflates the card layout, caches its
 * views and routes both buttons to this view's onClick. setData fills the type label, icon,
 * background image, title, distance and address from an AcademyListItem. Button taps go to the
 * OnIconClickListener only after setData has supplied an academy.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.squareup.picasso.Picasso;

class AcademySearchRecommendListItemView extends FrameLayout implements View.OnClickListener {

    /**
     * The callbacks carry no academy, so the listener has to know which item this card shows.
     */
    public interface OnIconClickListener {
        public void clickDetailBtn();
        public void clickCallBtn();
    }

    private WebManager.AcademySearchList.AcademyListItem mAcademy = null;
    private String mLocation = null;

    private final ImageView mRecommendBg;
    private final ImageView mTypeIcon;
    private final TextView mAcademyType;
    private final TextView mTitle;
    private final TextView mDistance;
    private final TextView mAddress;

    private final ImageButton mPhoneBtn;
    private final ImageButton mDetailBtn;

    private OnIconClickListener mOnIconClickListener;

    public AcademySearchRecommendListItemView(Context context) {
        super(context);

        ConstraintLayout mRecommendLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.recommend_academy_bg, this, false);
        addView(mRecommendLayout);

        // Find the card views.
        mRecommendBg = mRecommendLayout.findViewById(R.id.recommend_academy_bg);
        mTypeIcon = mRecommendLayout.findViewById(R.id.recommend_academy_type_icon);
        mAcademyType = mRecommendLayout.findViewById(R.id.recommend_academy_type_text);
        mAcademyType.setTypeface(Styles.DefaultFace, Typeface.BOLD);

        mTitle = mRecommendLayout.findViewById(R.id.recommend_academy_title);
        mTitle.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        mTitle.setSelected(true);

        mDistance = mRecommendLayout.findViewById(R.id.recommend_academy_distance);
        mDistance.setTypeface(Styles.DefaultFace);

        mAddress = mRecommendLayout.findViewById(R.id.recommend_academy_address);
        mAddress.setTypeface(Styles.DefaultFace);

        mPhoneBtn = mRecommendLayout.findViewById(R.id.recommend_academy_phone_btn);
        mPhoneBtn.setOnClickListener(this);

        mDetailBtn = mRecommendLayout.findViewById(R.id.recommend_academy_detail_btn);
        mDetailBtn.setOnClickListener(this);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        mOnIconClickListener = listener;
    }

    private void onDetailBtnClick() {
        if (mOnIconClickListener != null) {
            mOnIconClickListener.clickDetailBtn();
        }
    }

    private void onCallBtnClick() {
        if (mOnIconClickListener != null) {
            mOnIconClickListener.clickCallBtn();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setData has run.
        if (mAcademy == null) {
            return;
        }

        if (v == mPhoneBtn) {
            onCallBtnClick();
        } else if (v == mDetailBtn) {
            onDetailBtnClick();
        }
    }

    /**
     * The academy and its mType must not be null, because equals is called on mType directly.
     */
    public void setData(WebManager.AcademySearchList.AcademyListItem academy, String location) {
        mAcademy = academy;
        mLocation = location;

        // Only indoor academies change the icon; other types keep the icon set in the layout.
        if (academy.mType.equals("indoor_academy")) {
            if (mTypeIcon != null) {
                mTypeIcon.setImageResource(R.drawable.indoor_academy_recommend_icon);
            }
        }

        // Set recommend information.
        if (!Util.isNull(mAcademy.mThumbSavePath)) {
            Picasso.get().load(mAcademy.mThumbSavePath).into(mRecommendBg);
        }

        // "exam_academy" and "indoor_academy" get their own labels, and any other type string gets
        // the generic academy label.
        String type = mAcademy.mType.equals("exam_academy") ? getContext().getResources().getString(R.string.type_exam_academy)
                : mAcademy.mType.equals("indoor_academy") ? getContext().getResources().getString(R.string.type_indoor_academy)
                : getContext().getResources().getString(R.string.type_academy);
        mAcademyType.setText(type);

        mTitle.setText(mAcademy.mTitle);
        // The distance is formatted by Util.calculateDistance, and " | " is appended as a
        // separator.
        mDistance.setText(Util.calculateDistance(mAcademy.mDistance).concat(" | "));
        mAddress.setText(mAcademy.mAddress);
    }
}
