/*
 * A yellow-box popup with no close button that shows a confirm image button and a Kakao image
 * button. The Kakao button passes server info, two ids from MainActivity, the user's uuid and this
 * class name to Util.goKakaoFriend. The confirm button goes back, and going back removes this
 * popup from the app.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.util.Util;

class EntryCompletePopup extends YellowBoxPopup {
    private final ImageButton mConfirmBtn;
    private final ImageButton mKakaoBtn;

    public EntryCompletePopup(Context context) {
        super(context);

        setTitle(getResources().getString(R.string.entry_complete_popup_title));
        removeCloseBtn();
        // Focus is requested both normally and from touch mode, so that the popup gets focus
        // however it was opened.
        this.requestFocus();
        this.requestFocusFromTouch();

        ConstraintLayout constraintLayout = (ConstraintLayout)LayoutInflater.from(context).inflate(R.layout.entry_complete_popup, this, false);

        mConfirmBtn = constraintLayout.findViewById(R.id.entry_complete_confirm_btn);
        mConfirmBtn.setOnClickListener(this);

        mKakaoBtn = constraintLayout.findViewById(R.id.entry_complete_kakao_btn);
        mKakaoBtn.setOnClickListener(this);

        addViewOfViewFlipper(constraintLayout);
    }
    @Override
    public void onClick(View view) {
        if(view == mKakaoBtn) {
            Util.goKakaoFriend(getContext(), ServerInfo.instance(), MainActivity.DRIVE_YELLOW_ID,
                    MainActivity.DRIVE_KAKAO_PLUS_ID, UserInfo.instance().uuid(), this.getClass().getName());
        }else if(view == mConfirmBtn) {
            this.back();
        }
    }

    @Override
    protected void onBack() {
        // Back is handled by removing the popup rather than by navigating anywhere else.
        mApp.removePopup(this);
    }
}
