/*
 * Shows a popup where the user picks one driver license type and confirms it. The constructor
 * reads the license list from the database under the shared MainActivity lock. It lays the
 * licenses out two per row as selectable buttons, each showing the license name and score, and
 * starts with the license in DBOpenHelper.license marked. Button clicks only move the selection
 * kept in selectedLicense. The confirm button writes that id back to the database, shows a toast,
 * restarts the ad download and closes the popup. Closing goes through onBack, which sets the
 * popup-opened flag in UserInfo and then notifies the OnCloseListener.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds all of its views in the constructor. After that, its only live state is the current
 * selection and the listener.
 */
public class LicensePopup extends YellowBoxPopup {
    /**
     * Callback that onBack fires once the popup has been dismissed.
     */
    public interface OnCloseListener {
        void onClose();
    }
    private OnCloseListener mOnCloseListener;

    /**
     * Starts as the static DBOpenHelper.license and is replaced when a different license button is
     * clicked. Its id is compared in every click and written on confirm, so it must not be null.
     */
    private DataStructs.License selectedLicense;

    /**
     * Loaded once in the constructor. A license's position in this list is stored as its button's
     * tag, so the click handler can map a button back to its license.
     */
    private final ArrayList<DataStructs.License> mLicenses;
    /**
     * Holds only the inflated row layouts. The click handler walks its children two levels deep to
     * clear every button's selected state.
     */
    private final LinearLayout mContentLayout;
    private final Button mChangeLanguageBtn;
    private final Button mConfirmBtn;

    public LicensePopup(Context context) {
        super(context);

        selectedLicense = DBOpenHelper.license;
        // Opening the database and reading from it happen inside the shared lock. The shared
        // helper is used when MainActivity has one; otherwise a fresh helper is created and opened
        // just for this read.
        synchronized (MainActivity.pDbLockObj) {
            if (MainActivity.pDBOpenHelper != null) {
                MainActivity.pDBOpenHelper.open();
                mLicenses = MainActivity.pDBOpenHelper.getLicenses();
            } else {
                DBOpenHelper openHelper = new DBOpenHelper(context);
                openHelper.open();
                mLicenses = openHelper.getLicenses();
            }
        }

        setTitle(getResources().getString(R.string.license_popup_title));

        requestFocus();
        requestFocusFromTouch();
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);

        // content text
        TextView mTitle = ViewUtils.createTextView(context, Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.dp_basic_small_text_size), 0xff412d20);
        contentLayout.addView(mTitle);
        mTitle.setText(getResources().getString(R.string.license_popup_content));
        mTitle.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams mTitleTvLayoutParams = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
        mTitleTvLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mTitleTvLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin);
        mTitle.setLayoutParams(mTitleTvLayoutParams);

        // divider
        View view = new View(context);
        view.setBackgroundColor(0xe6dedede);
        contentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
        LinearLayout.LayoutParams vLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        vLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.list_tb_small_margin);
        vLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.list_tb_small_margin);
        vLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        vLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        view.setLayoutParams(vLayoutParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        mContentLayout = new LinearLayout(context);
        mContentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(mContentLayout);

        // Two licenses go in each row, so the row count rounds up. For example, 5 licenses give
        // ceil(2.5) = 3 rows, and the third row fills only its first button.
        int row = (int) Math.ceil(mLicenses.size() / 2F);
        for (int i = 0; i < row; i++) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.license_list_item, this, false);
            // The tag is how the next loop finds this row again, because the rows are not kept in
            // a field.
            linearLayout.setTag("RowKey" + i);
            mContentLayout.addView(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // j counts in step with i, so it gives each license its row (j / 2) and its side within
        // the row (j % 2).
        for (int i = 0, j = 0; i < mLicenses.size(); i++) {
            DataStructs.License license = mLicenses.get(i);
            // Maps the index to a row tag: j = 0 and 1 go to RowKey0, j = 2 and 3 go to RowKey1,
            // and so on.
            LinearLayout linearLayout = (LinearLayout) mContentLayout.findViewWithTag("RowKey" + (int)Math.floor(j / 2F));
            if (linearLayout != null) {
                // Builds "name \n( …score : N… )". When Util.checkInteger accepts the score, it is
                // shown as a whole number by floor. Otherwise it is formatted with one decimal in
                // the default locale, so 72.5 shows as "72.5".
                String tmp = license.getName() + " \n( " + getResources().getString(R.string.test40_success) + getResources().getString(R.string.score) + " : " + (Util.checkInteger(license.getScore()) ? (int)Math.floor(license.getScore()) : String.format(Locale.getDefault(), "%.1f", license.getScore())) + getResources().getString(R.string.point) + " )";
                SpannableStringBuilder nameSpnb = new SpannableStringBuilder(tmp);
                // Only the name part, from index 0 up to the name's length, is bold. The score
                // text after it keeps the normal style.
                nameSpnb.setSpan(new StyleSpan(Typeface.BOLD), 0, license.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                Button btn;
                // Even positions fill the left button of the row and odd positions fill the right
                // one.
                if (j % 2 == 0) btn = linearLayout.findViewById(R.id.license_item1);
                else btn = linearLayout.findViewById(R.id.license_item2);
                btn.setTypeface(Styles.DefaultFace);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_basic_text_size));
                btn.setText(nameSpnb);
                // Marks the button whose license id matches the one selected when the popup
                // opened.
                btn.setSelected(selectedLicense.getId() == license.getId());
                // Stores the list index, not the license id. The click handler parses it back with
                // toString and parseInt.
                btn.setTag(i);
                btn.setOnClickListener((View v) -> {
                    int index = Integer.parseInt(v.getTag().toString());
                    DataStructs.License license1 = mLicenses.get(index);
                    // When a different license is chosen, the selected state is cleared on every
                    // button in every row before the clicked one is marked. Clicking the already
                    // selected license skips the clearing.
                    if (selectedLicense.getId() != license1.getId()) {
                        selectedLicense = license1;
                        for (int r = 0; r < mContentLayout.getChildCount(); r++) {
                            LinearLayout l = (LinearLayout) mContentLayout.getChildAt(r);
                            if(l != null) {
                                for (int c = 0; c < l.getChildCount(); c++) {
                                    View b = l.getChildAt(c);
                                    b.setSelected(false);
                                }
                            }
                        }
                    }

                    // Runs in both cases, so the clicked button always ends up selected.
                    v.setSelected(true);
                });
            }

            j++;
        }

        // divider
        view = new View(context);
        view.setBackgroundColor(0xe6dedede);
        contentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
        vLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        vLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.blank_space_2);
        vLayoutParams.bottomMargin = 0;
        vLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        vLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        view.setLayoutParams(vLayoutParams);

        mChangeLanguageBtn = new Button(context);
        mChangeLanguageBtn.setStateListAnimator(null);
        mChangeLanguageBtn.setText(getResources().getString(R.string.license_popup_change_language_text));
        mChangeLanguageBtn.setTextColor(getResources().getColor(R.color.main_black));
        mChangeLanguageBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_basic_text_size));
        // Both this button and the confirm button are handled by this class's onClick.
        mChangeLanguageBtn.setOnClickListener(this);
        mChangeLanguageBtn.setBackground(null);
        mChangeLanguageBtn.setGravity(Gravity.CENTER);
        mChangeLanguageBtn.setPadding(0, getResources().getDimensionPixelSize(R.dimen.popup_tb_small_margin), 0, getResources().getDimensionPixelSize(R.dimen.popup_tb_small_margin));
        mChangeLanguageBtn.setTypeface(Styles.DefaultFace, Typeface.NORMAL);
        contentLayout.addView(mChangeLanguageBtn);

        // divider
        view = new View(context);
        view.setBackgroundColor(0xe6dedede);
        contentLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_height)));
        vLayoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        vLayoutParams.topMargin = 0;
        vLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin);
        vLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        vLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.lr_basic_margin);
        view.setLayoutParams(vLayoutParams);


        mConfirmBtn = ViewUtils.createButton(getContext(), Styles.DefaultFace, Typeface.NORMAL, getResources().getDimensionPixelSize(R.dimen.dp_custom_top_text_size), 0xffffffff);
        mConfirmBtn.setText(getResources().getString(R.string.submit));
        mConfirmBtn.setBackgroundResource(R.drawable.popup_brown_btn);
        mConfirmBtn.setGravity(Gravity.CENTER);
        mConfirmBtn.setOnClickListener(this);
        mConfirmBtn.setPadding(0, 0, 0, 0);
        contentLayout.addView(mConfirmBtn);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mConfirmBtn.getLayoutParams();
        layoutParams1.bottomMargin = getResources().getDimensionPixelSize(R.dimen.tb_basic_margin);
        layoutParams1.height = getResources().getDimensionPixelSize(R.dimen.popup_btn_height);
        // Keeps a 260:86 width-to-height ratio in integer math, multiplying before dividing. For
        // example, a height of 129 px gives 129 * 260 / 86 = 390 px.
        layoutParams1.width = getResources().getDimensionPixelSize(R.dimen.popup_btn_height) * 260 / 86;
        mConfirmBtn.setLayoutParams(layoutParams1);

        // Hands the finished content column to the base popup to display.
        addViewOfViewFlipper(contentLayout);
    }

    /**
     * Replaces any earlier listener. Passing null turns off the close callback.
     */
    public void setOnCloseListener(OnCloseListener l) {
        mOnCloseListener = l;
    }
    private void close() {
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }
    @Override
    public void onClick(View view) {
        // Only the confirm button saves anything. Until it is pressed, the selection exists only
        // in this popup.
        if (view == mConfirmBtn) {
            boolean ret;
            // The same lock pattern as the constructor: use the shared helper if it exists,
            // otherwise open a new one. ret holds whether changeSelectedLicense reported success.
            synchronized (MainActivity.pDbLockObj) {
                if (MainActivity.pDBOpenHelper != null) {
                    MainActivity.pDBOpenHelper.open();
                    ret = MainActivity.pDBOpenHelper.changeSelectedLicense(selectedLicense.getId());
                } else {
                    DBOpenHelper openHelper = new DBOpenHelper(getContext());
                    openHelper.open();
                    ret = openHelper.changeSelectedLicense(selectedLicense.getId());
                }
            }
            // On success, the toast shows the license name in quotes followed by the confirmation
            // text. On failure, it shows the retry error instead.
            String msg = ret ? "\"" + selectedLicense.getName() + "\"" + getResources().getString(R.string.license_popup_toast) : getResources().getString(R.string.retry_error);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            // Restarts the ad download, passing the last known location for both arguments.
            mApp.startAdDownloadFromLocation(UserInfo.instance().getLastLocation(), UserInfo.instance().getLastLocation());
            back();
        } else if (view == mChangeLanguageBtn) {
            mApp.showDownloadFileScene();
        } else {
            // Any other view, such as the base popup's own controls, is handled by the parent
            // class.
            super.onClick(view);
        }
    }

    @Override
    protected void onBack() {
        // Sets the flag recording that the license popup has been shown. It is only set while
        // still unset, so later closes leave it as is.
        if (!UserInfo.instance().isLicensePopupOpen()) {
            UserInfo.instance().setIsLicensePopupOpen();
        }
        close();
    }
}
