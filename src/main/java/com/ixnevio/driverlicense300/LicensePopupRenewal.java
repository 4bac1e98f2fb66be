/*
 * Shows a full-screen layout with six fixed license rows and lets the user choose one to save. The
 * license list comes from the database under the shared MainActivity lock. Each row's view id is
 * overwritten with a numeric license id, so a click can be matched to the DBOpenHelper license
 * with the same id. Confirming writes that id back, shows a toast and restarts the ad download.
 * All exits go through back(). onBack sets the popup-opened flag, resumes a MainSceneRenewal scene
 * and notifies the close listener.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.util.ExLog;

import java.util.ArrayList;

public class LicensePopupRenewal extends Scene implements View.OnClickListener {
    public interface OnCloseListener {
        void onClose();
    }
    private OnCloseListener mOnCloseListener;

    /**
     * These values are given to the six rows as view ids and compared with License.getId. A row
     * can only be selected if a license with the same id exists in mLicenses. onClick's range
     * check assumes the values run from 1 to 6.
     */
    private final int ID_CLASS1_GENARAL = 1;
    private final int ID_CLASS2_GENARAL = 2;
    private final int ID_CLASS1_LARGE = 3;
    private final int ID_CLASS1_SPECIAL = 4;
    private final int ID_CLASS2_SMALL = 5;
    private final int ID_CLASS2_CYCLE = 6;

    private DataStructs.License selectedLicense;

    private final ArrayList<DataStructs.License> mLicenses;
    private final ConstraintLayout mContainer;
    private final AppCompatImageButton mIbClose;
    private final LinearLayoutCompat mLlClass1General;
    private final LinearLayoutCompat mLlClass1Large;
    private final LinearLayoutCompat mLlClass1Special;
    private final LinearLayoutCompat mLlClass2General;
    private final LinearLayoutCompat mLlClass2Small;
    private final LinearLayoutCompat mLlClass2Cycle;
    private final AppCompatButton mBtnChangeLanguage;
    private final AppCompatButton mBtnConfirm;

    public LicensePopupRenewal(Context context) {
        super(context);

        // The starting selection is the static DBOpenHelper.license. It must not be null, because
        // the debug log and updateSelectedLicense both read its id.
        selectedLicense = DBOpenHelper.license;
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

        // Debug log of the starting selection and every loaded license, written as id/name/score.
        ExLog.d("selectedLicense : " + selectedLicense.getId() + "/" + selectedLicense.getName() + "/" + selectedLicense.getScore());
        for (int i = 0; i < mLicenses.size(); i++) {
            ExLog.d("mLicenses[" + i + "] : " + mLicenses.get(i).getId() + "/" + mLicenses.get(i).getName() + "/" + mLicenses.get(i).getScore());
        }

        // Inflated with this scene as the parent for layout params, but not attached by the
        // inflater. It is added by hand on the next line.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.dialog_license_popup_layout, this, false);
        addView(mContainer);

        View headerLayout = mContainer.findViewById(R.id.include_dialog_header);
        AppCompatTextView tvTitle = headerLayout.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.license_popup_title));
        mIbClose = headerLayout.findViewById(R.id.ib_close);
        mIbClose.setOnClickListener(this);

        mLlClass1General = mContainer.findViewById(R.id.ll_class1_general);
        mLlClass1Large = mContainer.findViewById(R.id.ll_class1_large);
        mLlClass1Special = mContainer.findViewById(R.id.ll_class1_special);
        mLlClass2General = mContainer.findViewById(R.id.ll_class2_general);
        mLlClass2Small = mContainer.findViewById(R.id.ll_class2_small);
        mLlClass2Cycle = mContainer.findViewById(R.id.ll_class2_cycle);
        mBtnChangeLanguage = mContainer.findViewById(R.id.btn_change_language);
        mBtnConfirm = mContainer.findViewById(R.id.btn_confirm);

        // Each row gets this class as its click listener. setId then replaces the row's layout id
        // with the matching license id constant.
        mLlClass1General.setOnClickListener(this);
        mLlClass1General.setId(ID_CLASS1_GENARAL);
        mLlClass1Large.setOnClickListener(this);
        mLlClass1Large.setId(ID_CLASS1_LARGE);
        mLlClass1Special.setOnClickListener(this);
        mLlClass1Special.setId(ID_CLASS1_SPECIAL);
        mLlClass2General.setOnClickListener(this);
        mLlClass2General.setId(ID_CLASS2_GENARAL);
        mLlClass2Small.setOnClickListener(this);
        mLlClass2Small.setId(ID_CLASS2_SMALL);
        mLlClass2Cycle.setOnClickListener(this);
        mLlClass2Cycle.setId(ID_CLASS2_CYCLE);

        mBtnChangeLanguage.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        // Marks the starting row. If the starting license id is not one of the six, no row is
        // marked.
        updateSelectedLicense();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The container always fills the display size, whatever bounds this scene is given.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The container is measured to exactly the display size, matching the bounds set in
        // onLayout.
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY)
        );
    }

    @Override
    public void onClick(View view) {
        // Any view id from 1 to 6 is treated as a row click. The first license with an equal id
        // becomes the selection; if none matches, the selection stays as it was.
        if (view.getId() >= ID_CLASS1_GENARAL && view.getId() <= ID_CLASS2_CYCLE) {
            for (int i = 0; i < mLicenses.size(); i++) {
                if (mLicenses.get(i).getId() == view.getId()) {
                    selectedLicense = mLicenses.get(i);
                    break;
                }
            }
            // Refreshes all six rows from the current selection, even when nothing changed.
            updateSelectedLicense();
            return;
        }

        if (view == mBtnChangeLanguage) {
            // Closes this scene first, and then opens the download scene.
            back();
            mApp.showDownloadFileScene();
            return;
        }

        if (view == mBtnConfirm) {
            boolean ret;
            synchronized (MainActivity.pDbLockObj) {
                if (MainActivity.pDBOpenHelper != null) {
                    MainActivity.pDBOpenHelper.open();
                    // Saved under the shared lock. A fresh helper is used when MainActivity has no
                    // shared one.
                    ret = MainActivity.pDBOpenHelper.changeSelectedLicense(selectedLicense.getId());
                } else {
                    DBOpenHelper openHelper = new DBOpenHelper(getContext());
                    openHelper.open();
                    ret = openHelper.changeSelectedLicense(selectedLicense.getId());
                }
            }
            String msg = ret ? "\"" + selectedLicense.getName() + "\"" + getResources().getString(R.string.license_popup_toast) : getResources().getString(R.string.retry_error);
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            // Restarts the ad download, passing the last known location for both arguments, before
            // leaving the scene.
            mApp.startAdDownloadFromLocation(UserInfo.instance().getLastLocation(), UserInfo.instance().getLastLocation());
            back();
            return;
        }

        // The header's close button leaves the scene without saving the selection.
        if (view == mIbClose) {
            back();
            return;
        }
    }

    @Override
    protected void onBack() {
        if (!UserInfo.instance().isLicensePopupOpen()) {
            UserInfo.instance().setIsLicensePopupOpen();
        }
        Scene mainScene = mApp.getScene();
        // Only a MainSceneRenewal is resumed when this scene closes. Any other current scene is
        // left as it is.
        if(mainScene instanceof MainSceneRenewal) {
            ((MainSceneRenewal) mainScene).resume();
        }

        close();
    }

    public void setOnCloseListener(OnCloseListener l) {
        mOnCloseListener = l;
    }
    /**
     * Does nothing when no listener has been set.
     */
    private void close() {
        if (mOnCloseListener != null) {
            mOnCloseListener.onClose();
        }
    }


    /**
     * Each row is selected only when the selected id equals its constant, so at most one row shows
     * as selected.
     */
    private void updateSelectedLicense() {
        mLlClass1General.setSelected(selectedLicense.getId() == ID_CLASS1_GENARAL);
        mLlClass1Large.setSelected(selectedLicense.getId() == ID_CLASS1_LARGE);
        mLlClass1Special.setSelected(selectedLicense.getId() == ID_CLASS1_SPECIAL);
        mLlClass2General.setSelected(selectedLicense.getId() == ID_CLASS2_GENARAL);
        mLlClass2Small.setSelected(selectedLicense.getId() == ID_CLASS2_SMALL);
        mLlClass2Cycle.setSelected(selectedLicense.getId() == ID_CLASS2_CYCLE);
    }
}
