/*
 * Changes the selected license when a spinner item is clicked. The view's tag indexes
 * mSpinnerList, and the name found there is matched against the licenses read from the database.
 * The match becomes the selected license. It then shows a toast for the result, restarts the ad
 * download from the last location, resumes a MainSceneRenewal scene and closes the bottom sheet.
 * Any exception is only printed.
 */
package com.ixnevio.driverlicense300;

import android.view.View;
import android.widget.Toast;

import com.ixnevio.driverlicense300.data.DataStructs;

import java.util.ArrayList;

class LicenseSelectListener implements View.OnClickListener {

    final MainApp this$1;

    LicenseSelectListener(MainApp this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        boolean result = false;
        DataStructs.License l = null;
        String name = "";
        try {
            int index = (int) v.getTag();
            name = this.this$1.mainActivity.mSpinnerList.get(index);
            // Opening the helper, reading the licenses and changing the selection run as one block
            // against other code holding pDbLockObj.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                ArrayList<DataStructs.License> list = MainActivity.pDBOpenHelper.getLicenses();
                for (int i = 0; i < list.size(); i++) {
                    // A name starting with either prefix is cut to its first five characters,
                    // which is exactly the prefix. Only the prefix is then compared with each
                    // license name.
                    if (name.startsWith("1종 보통") || name.startsWith("2종 보통")) {
                        name = name.substring(0, 5);
                    }
                    if (name.equals(list.get(i).getName())) {
                        l = list.get(i);
                        break;
                    }
                }

                result = MainActivity.pDBOpenHelper.changeSelectedLicense(l.getId());
            }
            String toastMessage;
            if (result) {
                toastMessage = "\"" + l.getName() + "\"" + this.this$1.mainActivity.getResources().getString(R.string.license_popup_toast);
            } else {
                toastMessage = this.this$1.mainActivity.getResources().getString(R.string.retry_error);
            }
            Toast.makeText(this.this$1.mainActivity, toastMessage, Toast.LENGTH_SHORT).show();
            this.this$1.mainActivity.mApp.startAdDownloadFromLocation(UserInfo.instance().getLastLocation(), UserInfo.instance().getLastLocation());
            Scene sc = this.this$1.mainActivity.mApp.getScene();
            if (sc != null && sc instanceof MainSceneRenewal) {
                sc.resume();
            }
            this.this$1.mainActivity.mBottomSheetDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
